/*
 * One application object per process. Its statics hold the asset URL prefixes and the frame file
 * names. Its instance fields carry the text result from the text screen to the editor.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.help;

import android.app.Application;

import java.io.IOException;

/**
 * Holds the asset folders of frames and stickers, and hands the text image from the text screen
 * to the editor.
 */
public class MyApplication extends Application {

    public static String sticker_path = "file:///android_asset/sticker/";
    public static String frame_path = "file:///android_asset/frames/";
    public static String[] FrameGalleryImagesList;

    private boolean fromCamera;
    private boolean text;
    private byte[] textId;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The names in assets/frames are read once at start; if listing fails, the field stays
            // null.
            FrameGalleryImagesList = getAssets().list("frames");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isFromCamera() {
        return fromCamera;
    }

    /**
     * True when the text screen was left without a text.
     */
    public boolean isText() {
        return text;
    }

    public void setText(boolean text) {
        this.text = text;
    }

    /**
     * The text as PNG bytes.
     */
    public byte[] getTextId() {
        return textId;
    }

    public void setTextId(byte[] textId) {
        this.textId = textId;
    }
}
