/*
 * Caches a list row's label and icon views for LabelPageAdapter.
 */
package com.talrivex.res.asgn.view;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public TextView titleView;
	public ImageView iconView;		
}
