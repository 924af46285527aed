/*
 * Caches icon and name views of DeviceUserListAdapter device rows.
 */
package com.talrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 装载列表数据的ViewHolder.
 */
class DeviceListHolder {
    ImageView icon;
    TextView nameView;
}
