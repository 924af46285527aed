/*
 * Backs the photo grid with the fragment's dateList, where each entry is a map read for fileName
 * and photo_info. A PhotoViewHolder binds each row. The ImageView is tagged with its file name,
 * and BitmapLoadTask and both click listeners use that tag to find the row's file. An empty
 * fileName shows the add-photo drawable, and a non-null one starts fragment.loadBitmap.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

class PhotoInfoAdapter extends BaseAdapter {
    /**
     * Counts consecutive getView calls for position 0. Any other position resets it, and so do a
     * delete and a data set change.
     */
    int repeatCount;

    final PhotoInfoFragment fragment;

    PhotoInfoAdapter(final PhotoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reset before the superclass call, so the first getView after a refresh binds position 0
        // again.
        repeatCount = 0;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragment.dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // count repeated requests for the first position
        if (position == 0) {
            repeatCount++;
        } else {
            repeatCount = 0;
        }
        View view = convertView;
        PhotoViewHolder holder;
        // A freshly inflated view is always bound. A recycled one is bound only while repeatCount
        // is at most 1, which holds for any non-zero position (count 0) or the first call in a run
        // for position 0. Example: getView(0) three times in a row gives counts 1, 2 and 3, so
        // only the first call rebinds and loads the bitmap.
        if (view == null || repeatCount <= 1) {
            if (view == null) {
                view = PhotoInfoAdapter.this.fragment.getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.item_fragment_photo, null);
                holder = new PhotoViewHolder();
                holder.photoView = (ImageView) view
                        .findViewById(R.id.photo_info_iv);
                holder.infoView = (TextView) view
                        .findViewById(R.id.photo_info_tv);
                view.setTag(holder);
            } else {
                holder = (PhotoViewHolder) view.getTag();
            }
            // The tag is set before loading starts, so BitmapLoadTask's tag check matches this
            // row's file.
            holder.photoView
                    .setTag(fragment.dateList.get(position).get("fileName"));
            holder.infoView
                    .setText((String) fragment.dateList.get(position).get(
                            "photo_info"));
            if ("".equals(fragment.dateList.get(position).get("fileName"))) {
                holder.photoView
                        .setImageResource(R.drawable.add_photo_btn_bg);
            } else {
                // A null fileName sets only the caption and leaves whatever image the recycled
                // view already had.
                if (this.fragment.dateList.get(position).get("fileName") != null) {
                    fragment.loadBitmap((String) fragment.dateList.get(position).get("fileName"),
                            holder.photoView);
                }
            }
        }
        return view;
    }
}
