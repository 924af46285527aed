/*
 * Caches a row's four TextViews so AddrQueryAdapter7 finds them once per inflated view.
 */
package com.talrivex.ui.adapter;

import android.widget.TextView;

class AddrViewHolder7 {
	final AddrQueryAdapter7 adapter;
	
	TextView nameView;
	TextView coverView;
	TextView subView;
	TextView selectView;
	
	AddrViewHolder7(AddrQueryAdapter7 adapter) {
		this.adapter = adapter;
	}
}
