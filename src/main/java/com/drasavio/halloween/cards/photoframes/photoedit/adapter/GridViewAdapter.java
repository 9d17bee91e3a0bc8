/*
 * Shows image files in a grid, with Glide loading each ImgItem's getAb_txt_img() path from disk
 * into the image2 view of gridview_item. The list and the inflater are static, so the latest
 * constructor call sets them for every instance.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.model.ImgItem;

import java.io.File;
import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    public static ArrayList<ImgItem> filepath;
    private static LayoutInflater inflater = null;
    private Activity activity;

    public GridViewAdapter(Activity a, ArrayList<ImgItem> filepatharray) {
        activity = a;
        filepath = filepatharray;

        inflater = (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        return filepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Finds the item again with indexOf, which returns the first equal element, so with
        // duplicate items the id can be lower than the position.
        return filepath.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a null convertView is inflated, and a recycled one keeps its layout and just gets a
        // new image.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.gridview_item, null);
        }

        ImageView image = vi.findViewById(R.id.image2);

            Glide.with(activity).load(new File(filepath.get(position).getAb_txt_img())).into( image);

        return vi;
    }


}
