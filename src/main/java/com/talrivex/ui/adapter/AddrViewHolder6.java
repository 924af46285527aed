/*
 * Caches a row's four TextViews so AddrQueryAdapter6 finds them once per inflated view.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

class AddrViewHolder6 {
	final AddrQueryAdapter6 adapter;
	
	TextView nameView;
	TextView coverView;
	TextView subView;
	TextView selectView;
	
	AddrViewHolder6(AddrQueryAdapter6 adapter) {
		this.adapter = adapter;
	}
}
