/*
 * Mixes each output channel from all three input channels and keeps alpha.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands;

import android.graphics.Color;

/**
 * The warm brown tone of old photographs.
 */
public class SepiaCommand extends ImageProcessingCommand {

    @Override
    protected int processPixel(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        // The sums can pass 255 and are clamped: white gives 1.351, 1.203 and 0.937 times 255,
        // which becomes 255, 255 and 239.
        return Color.argb(Color.alpha(pixel),
                Math.min(255, Math.round(0.393f * r + 0.769f * g + 0.189f * b)),
                Math.min(255, Math.round(0.349f * r + 0.686f * g + 0.168f * b)),
                Math.min(255, Math.round(0.272f * r + 0.534f * g + 0.131f * b)));
    }
}
