/*
 * Caches one device row's icon and name views for reuse by OBDDeviceAdapter.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class OBDDeviceViewHolder {
    ImageView iconView;
    TextView nameView;
}
