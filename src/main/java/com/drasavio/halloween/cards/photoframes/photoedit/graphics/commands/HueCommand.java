/*
 * Rotates each pixel's hue in HSV space and keeps its alpha.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands;

import android.graphics.Color;

/**
 * Turns each pixel's hue by a fixed angle, keeping its saturation and brightness.
 */
public class HueCommand extends ImageProcessingCommand {

    static final float HUE_SHIFT = 120f;

    @Override
    protected int processPixel(int pixel) {
        float[] hsv = new float[3];
        Color.colorToHSV(pixel, hsv);
        // The modulo keeps hue within 0 to 360: red at 0 becomes 120, which is green, and blue at
        // 240 reaches 360 and wraps to 0, which is red.
        hsv[0] = (hsv[0] + HUE_SHIFT) % 360f;
        return Color.HSVToColor(Color.alpha(pixel), hsv);
    }
}
