/*
 * Reuses GalleryAdapter and changes only the asset folder, so the frame names given to the
 * constructor are looked up under the frames folder.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;

import com.drasavio.halloween.cards.photoframes.photoedit.help.MyApplication;

/**
 * The frames strip: the stickers strip over the frame assets.
 */
public class FrameImageAdapter extends GalleryAdapter {

    public FrameImageAdapter(Context con, String[] frameNames) {
        super(con, frameNames);
    }

    @Override
    protected String folderPath() {
        return MyApplication.frame_path;
    }
}
