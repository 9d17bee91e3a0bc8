/*
 * Template for effects: process reads every pixel of the source into one array, passes each
 * through the subclass's processPixel, and builds a new ARGB_8888 bitmap from the results.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands;

import android.graphics.Bitmap;

/**
 * One effect: a new bitmap made from the given one pixel by pixel; the given one is not changed.
 */
public abstract class ImageProcessingCommand {

    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so row y starts at index y*width in the array.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = processPixel(pixels[i]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The colour that an ARGB pixel becomes.
     */
    protected abstract int processPixel(int pixel);
}
