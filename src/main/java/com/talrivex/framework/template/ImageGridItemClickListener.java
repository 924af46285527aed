/*
 * Forwards a tap on a grid cell to the activity's openImagePager with the tapped position, which
 * is the same imageUrls index the adapter used for that cell.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.AdapterView;

/**
 * 模版演示功能，显示网格大图时，网格中图片的点击事件
 */
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openImagePager(position);
    }
}
