/*
 * Caches the name and type views of one DeviceTypeAdapter row.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class DeviceTypeViewHolder {
	public TextView nameView;
	TextView typeView;

	DeviceTypeViewHolder() {
	}
}
