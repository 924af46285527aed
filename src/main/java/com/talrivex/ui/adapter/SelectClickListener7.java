/*
 * Click handler bound to one row; it passes its captured index to the adapter's select callback.
 */
package com.talrivex.ui.adapter;

import android.view.View;

class SelectClickListener7 implements View.OnClickListener {
	final AddrQueryAdapter7 adapter;
	final int index;
	
	SelectClickListener7(AddrQueryAdapter7 adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectListener.onSelectClick(index);
	}
}
