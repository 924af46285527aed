/*
 * Groups the title and subtitle text views, an image and a check box that belong to one list row.
 */
package com.talrivex.res.check.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckItemViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView imageView;
	public CheckBox checkBox;
}
