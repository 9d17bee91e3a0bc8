/*
 * Callbacks around image processing, with onProcessEnd delivering the resulting bitmap.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics;

import android.graphics.Bitmap;

public interface ImageProcessorListener {
    void onProcessEnd(Bitmap bmp);
    void onProcessStart();
}
