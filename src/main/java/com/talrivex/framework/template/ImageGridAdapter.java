/*
 * Feeds a grid with one image view per entry of the owning activity's imageUrls array. Each cell
 * is loaded through the activity's shared imageLoader and displayOptions, and the grid's item
 * count and row ids both come from that array's indices.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talrivex.framework.R;

/**
 * 模版演示功能，显示网格大图功能说明的适配器
 */
public class ImageGridAdapter extends BaseAdapter {
    final ImageGridActivity activity;

    public ImageGridAdapter(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Reuses the recycled view when the grid hands one back, and otherwise inflates
        // item_grid_image without attaching it, since the grid adds the returned view itself.
        if (convertView == null) {
            imageView = (ImageView) activity.getLayoutInflater().inflate(
                    R.layout.item_grid_image, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }

        activity.imageLoader.displayImage(activity.imageUrls[position], imageView,
                activity.displayOptions);
        return imageView;
    }
}
