/*
 * Keeps the name view of one CustNameAdapter row for reuse.
 */
package com.talrivex.res.grid.adapter;

import android.widget.TextView;

class CustNameViewHolder {
	final CustNameAdapter adapter;
	TextView nameView;

	CustNameViewHolder(CustNameAdapter adapter) {
		this.adapter = adapter;
	}
}
