/*
 * Caches a result row's text and icon views so recycled rows can be rebound without looking the
 * views up again.
 */
package com.talrivex.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SVOQueryViewHolder {
	protected TextView text;
	protected ImageView icon;
}
