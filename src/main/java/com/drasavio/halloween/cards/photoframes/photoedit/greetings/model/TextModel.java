/*
 * Plain data holder for a preset text style, filled once through the constructor; all fields are
 * public and can be changed afterwards.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.model;

/**
 * One preset text style: the text with its size, colour and font, its background, and the size,
 * colour, position and font of its preview.
 */
public class TextModel {

    public int type;
    public String text;
    public int textSize;
    public String textColor;
    public String fontPath;
    public String background;
    public int previewTextSize;
    public String previewTextColor;
    public int x;
    public int y;
    public String previewFontPath;

    /**
     * Arguments are taken by position and several share a type; textColor and background are both
     * strings, for example, so swapped arguments compile without error.
     */
    public TextModel(int type, String text, int textSize, String textColor, String fontPath, String background,
                     int previewTextSize, String previewTextColor, int x, int y, String previewFontPath) {
        this.type = type;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.fontPath = fontPath;
        this.background = background;
        this.previewTextSize = previewTextSize;
        this.previewTextColor = previewTextColor;
        this.x = x;
        this.y = y;
        this.previewFontPath = previewFontPath;
    }
}
