/*
 * Keeps one About row's icon and text views so AboutListAdapter can reuse the row.
 */
package com.talrivex.res.gismap.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AboutViewHolder {
	ImageView iconView;
	TextView textView;
}
