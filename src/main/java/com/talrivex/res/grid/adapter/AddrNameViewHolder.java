/*
 * Keeps the name view of one AddrNameAdapter row for reuse.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class AddrNameViewHolder {
	final AddrNameAdapter adapter;
	TextView nameView;

	AddrNameViewHolder(AddrNameAdapter adapter) {
		this.adapter = adapter;
	}
}
