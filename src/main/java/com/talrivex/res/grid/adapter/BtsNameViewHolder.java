/*
 * Keeps the name view of one BtsNameAdapter row for reuse.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class BtsNameViewHolder {
	final BtsNameAdapter adapter;
	TextView nameView;

	BtsNameViewHolder(BtsNameAdapter adapter) {
		this.adapter = adapter;
	}
}
