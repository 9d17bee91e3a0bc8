/*
 * Replaces each pixel with one grey level, weighted by channel, and keeps its alpha.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands;

import android.graphics.Color;

/**
 * Grey by luminance.
 */
public class BlackWhiteCommand extends ImageProcessingCommand {

    @Override
    protected int processPixel(int pixel) {
        // The weights sum to 1, so white stays 255; orange (200,120,40) gives
        // 59.8+70.44+4.56=134.8, rounded to 135.
        int grey = Math.round(0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel));
        return Color.argb(Color.alpha(pixel), grey, grey, grey);
    }
}
