/*
 * Holds a row's label and check box, so a recycled row needs no view lookups.
 */
package com.talrivex.res.grid.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class AddrViewHolder {
	public TextView addrName;
	public CheckBox checkBox;

	AddrViewHolder() {
	}
}
