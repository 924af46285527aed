/*
 * Caches the user name and address views of DeviceUserListAdapter user rows.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

/**
 * 装载用户设备信息的ViewHolder.
 */
class UserDeviceHolder {
    TextView userName;
    TextView address;
}
