/*
 * Lists the typefaces named in the FontFamily resource as square "Aa" previews, each drawn in its
 * own font on white. The names are asset paths, and getView loads each one again with
 * Typeface.createFromAsset on every call. The last view built and the last typeface loaded stay in
 * txt_font and mTy.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasavio.halloween.cards.photoframes.R;

public final class FontAdapter extends BaseAdapter {
    /**
     * Static, so creating another FontAdapter replaces the list that every instance sees.
     */
    public static String[] mfontfamily;
    Context mContext;
    public Typeface mTy;
    public TextView txt_font;

    public FontAdapter(Context context) {
        mContext = context;
        mfontfamily = context.getResources().getStringArray(R.array.FontFamily);
    }

    @Override
    public final int getCount() {
        return mfontfamily.length;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is restyled in place, and every attribute is set again below so no font
        // from an earlier position carries over.
        if (view == null) {
            txt_font = new TextView(mContext);
        } else {
            txt_font = (TextView) view;
        }
        mTy = Typeface.createFromAsset(mContext.getAssets(), mfontfamily[i]);
        txt_font.setTypeface(mTy);
        txt_font.setText("Aa");
        txt_font.setPadding(6, 6, 6, 6);
        txt_font.setTextColor(Color.BLACK);
        txt_font.setBackgroundColor(Color.WHITE);
        txt_font.setGravity(Gravity.CENTER);
        txt_font.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        txt_font.setWidth(100);
        txt_font.setHeight(100);
        return txt_font;
    }
}
