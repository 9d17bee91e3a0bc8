/*
 * Supplies the effect strip's tiles from a fixed array of drawables, and the adapter position
 * doubles as the effect index.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.drasavio.halloween.cards.photoframes.R;

/**
 * Offers one 100x100 tile per effect, in the order of CommandsPreset.Preset.
 */
public final class ImageAdapterFilter extends BaseAdapter {

    private final Context mContext;
    /**
     * The order must match CommandsPreset.Preset, because a tapped position is used as the
     * effect's index; reordering tiles applies a different effect than the one shown.
     */
    private final Integer[] effects = {
            R.drawable.effect_no_effect, R.drawable.effect_black_white, R.drawable.effect_sepia, R.drawable.effect_hue,
    };

    public ImageAdapterFilter(Context context) {
        mContext = context;
    }

    public final int getCount() {
        return effects.length;
    }

    public final Object getItem(int i) {
        return i;
    }

    public final long getItemId(int i) {
        return i;
    }

    /**
     * Builds a fresh view on every call and ignores the recycled one; 100x100 is in pixels, and
     * FIT_XY stretches each drawable to that square.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(effects[i]);
        imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
