/*
 * Supplies a gallery of colour swatches, one per string in the colorArray resource. Each view is a
 * new 100 by 100 ImageView filled with the parsed colour, and a position serves as both the item
 * and its id.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.drasavio.halloween.cards.photoframes.R;

public final class ColorAdapter extends BaseAdapter {
    public String[] mcolorarray;
    private Context mcontext;

    public ColorAdapter(Context c) {
        mcontext = c;
        // Each string must be in a form that Color.parseColor accepts, such as "#FF0000".
        // Otherwise getView throws IllegalArgumentException for that position.
        mcolorarray = c.getResources().getStringArray(R.array.colorArray);
    }

    @Override
    public final int getCount() {
        return mcolorarray.length;
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = new ImageView(mcontext);
        imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.parseColor(mcolorarray[i]));
        return imageView;
    }
}
