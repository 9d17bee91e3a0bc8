/*
 * Feeds a RecyclerView of round sticker thumbnails, one per name, with Glide loading each from
 * folderPath() plus the name. The adapter itself is the click listener for every item view.
 * onBindViewHolder stores the position as the view's tag, and onClick reads that tag back and
 * passes it with the view to the listener set through setOnItemClickListener.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.help.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {
    Context con;
    private String[] mNames;
    /**
     * Null until setOnItemClickListener is called, so clicks before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Keeps the CircleImageView found by R.id.item_sticker so binding does not look it up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
        }
    }

    public GalleryAdapter(Context con,  String[] names) {
        mNames = names;
        this.con=con;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_gallery_sticker, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener serves all items, and no position is fixed here because the view is reused
        // for other positions.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name from mNames is appended to folderPath(), MyApplication.sticker_path here, and
        // loaded by Glide as a URI.
        String imagePath = folderPath() + mNames[position];
        Glide.with(con).load(Uri.parse(imagePath)).into(holder.imageView);
        // The tag must be refreshed on each bind, since onClick casts it to int to tell which item
        // was tapped.
        holder.itemView.setTag(position);
    }

    /**
     * The asset folder, as a URI, that the names are in.
     */
    protected String folderPath() {
        return MyApplication.sticker_path;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mNames.length;
    }
}
