/*
 * Click handler bound to one row; it forwards its captured index to the adapter's cover callback.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class CoverClickListener6 implements View.OnClickListener {
	final AddrQueryAdapter6 adapter;
	final int index;
	
	CoverClickListener6(AddrQueryAdapter6 adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		adapter.coverListener.onCoverClick(index);
	}
}
