/*
 * Caches one grid cell's image and label views for reuse by PanelGridAdapter.
 */
package com.talrivex.res.check.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设备面板网格项的视图缓存
 */

class PanelGridViewHolder {
    ImageView image;

    TextView text;
}
