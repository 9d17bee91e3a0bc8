/*
 * Offers sixteen background pattern drawables as 100 by 100 thumbnails for a gallery, each in a
 * new ImageView on a light background. A position serves as both the item and its id. An instance
 * initializer fills the array and runs before the constructor body, so bg_pattern is set before
 * getCount or getView can be called.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.drasavio.halloween.cards.photoframes.R;

public final class ImageAdapter_Text extends BaseAdapter {

    public ImageAdapter_Text(Context context) {
        mContext = context;
    }

    public final int getCount() {
        return this.bg_pattern.length;
    }

    public final Object getItem(int i) {
        return i;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Builds a new view on every call and ignores the recycled one, so nothing from an earlier
     * position can linger.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(bg_pattern[i]);
        imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
        // The framework's light background colour shows behind any transparent parts of a pattern.
        imageView.setBackgroundColor(this.mContext.getResources().getColor(android.R.color.background_light));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    public final int getItemViewType(int i) {
        return 0;
    }

    public final int getViewTypeCount() {
        return 0;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    private Context mContext;
    private Integer[] bg_pattern;


    {
        // The order here sets the positions: index 0 is bg_pattern_01 and index 15 is
        // bg_pattern_016, so getCount returns 16.
        this.bg_pattern = new Integer[]{
                R.drawable.bg_pattern_01, R.drawable.bg_pattern_02, R.drawable.bg_pattern_03,
                R.drawable.bg_pattern_04, R.drawable.bg_pattern_05, R.drawable.bg_pattern_06,
                R.drawable.bg_pattern_07, R.drawable.bg_pattern_08, R.drawable.bg_pattern_09,
                R.drawable.bg_pattern_010, R.drawable.bg_pattern_011, R.drawable.bg_pattern_012,
                R.drawable.bg_pattern_013, R.drawable.bg_pattern_014, R.drawable.bg_pattern_015,
                R.drawable.bg_pattern_016,
        };
    }
}
