/*
 * Caches a terminal row's name text and detail icon views.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TerminalListViewHolder {
	TextView name;

	ImageView detailIcon;
}
