/*
 * Caches a read-only device row's name view and its hidden delete icon.
 */
package com.talrivex.res.manage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReadOnlyDeviceViewHolder {
    TextView deviceNameView;
    ImageView deleteView;
}
