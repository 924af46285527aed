/*
 * Binds the fragment's photo entries to rows. Each row shows the entry's photo_info text and
 * either the add-photo image, for an empty file name, or a bitmap loaded through the fragment. The
 * ImageView tag carries the file name that BitmapLoadTask and the click listeners read back.
 */
package com.talrivex.res.locationcollect.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.locationcollect.R;

/**
 * 图片列表适配器
 *
 */
class PhotoListAdapter extends BaseAdapter {

    /**
     * Counts consecutive getView calls for position 0; any other position resets it, and
     * DeletePhotoCallback resets it after a delete.
     */
    int repeatCount;
    final LocationCollectPhotoFragment fragment;

    PhotoListAdapter(LocationCollectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        // 连续多次请求第0项时不再重复绑定
        if (position == 0) {
            repeatCount++;
        } else {
            repeatCount = 0;
        }
        // A recycled view asked for position 0 again in a row is returned unbound. Calls 1, 2 and
        // 3 for position 0 give counts 1, 2 and 3, and only the first of them rebinds.
        if (convertView == null || repeatCount <= 1) {
            if (convertView == null) {
                viewHolder = new PhotoViewHolder();
                convertView = fragment.getActivity().getLayoutInflater()
                        .inflate(R.layout.location_photo_item, null);
                viewHolder.imageView = (ImageView) convertView
                        .findViewById(R.id.photo_info_iv);
                viewHolder.infoText = (TextView) convertView
                        .findViewById(R.id.photo_info_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PhotoViewHolder) convertView.getTag();
            }
            viewHolder.imageView.setTag(fragment.dateList.get(position)
                    .get("fileName"));
            viewHolder.infoText
                    .setText((String) fragment.dateList.get(position).get(
                            "photo_info"));
            // A null file name matches neither branch, so a recycled row keeps its previous image.
            if ("".equals(fragment.dateList.get(position).get("fileName"))) {
                viewHolder.imageView
                        .setImageResource(R.drawable.add_photo_btn_bg);
            } else if (fragment.dateList.get(position).get("fileName") != null) {
                fragment.loadBitmap(
                        (String) fragment.dateList.get(position).get("fileName"),
                        viewHolder.imageView);
            }
        }
        return convertView;
    }
}
