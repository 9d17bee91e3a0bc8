/*
 * Returns each pixel unchanged, so process still yields a new bitmap equal to the source.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands;

/**
 * The photo as it is.
 */
public class NoEffectCommand extends ImageProcessingCommand {

    @Override
    protected int processPixel(int pixel) {
        return pixel;
    }
}
