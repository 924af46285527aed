/*
 * Caches a removable device row's name view and delete icon.
 */
package com.talrivex.res.manage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RemovableDeviceViewHolder {
    TextView deviceNameView;
    ImageView deleteView;
}
