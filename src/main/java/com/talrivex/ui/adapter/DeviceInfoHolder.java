/*
 * Caches the status icon and name views of a DeviceInfoAdapter row.
 */
package com.talrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设备信息ViewHolder.
 */
class DeviceInfoHolder {
    ImageView statusIcon;
    TextView nameText;
}
