/*
 * Click handler bound to one row; it passes its captured index to the adapter's select callback.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class SelectClickListener6 implements View.OnClickListener {
	final AddrQueryAdapter6 adapter;
	final int index;
	
	SelectClickListener6(AddrQueryAdapter6 adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectListener.onSelectClick(index);
	}
}
