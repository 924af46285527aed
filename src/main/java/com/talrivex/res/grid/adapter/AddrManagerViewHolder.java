/*
 * Caches the icon and name views of one DetailAddrAdapter row so a recycled row skips
 * findViewById.
 */
package com.talrivex.res.grid.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddrManagerViewHolder {
	final DetailAddrAdapter adapter;
	ImageView iconView;
	TextView nameView;

	AddrManagerViewHolder(DetailAddrAdapter adapter) {
		this.adapter = adapter;
	}
}
