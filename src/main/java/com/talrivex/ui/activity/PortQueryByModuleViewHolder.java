/*
 * Holds the two text views of one connector row so the adapter can refill a recycled row without
 * looking them up again.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class PortQueryByModuleViewHolder {

	final PortQueryByModuleActivity activity;
	public TextView valueView;
	public TextView typeView;

	PortQueryByModuleViewHolder(PortQueryByModuleActivity activity) {
		this.activity = activity;
		valueView = null;
		typeView = null;
	}
}
