/*
 * Caches a device row's icon and label for reuse by getView.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SvoDeviceItemViewHolder {
	ImageView icon;
	TextView label;
}
