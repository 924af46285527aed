/*
 * Redraws the owning page's adapter whenever the service request reports a change, ignoring the
 * row number.
 */
package com.talrivex.ui.presenter.impl;

import com.talrivex.ui.listener.IntChangeListener;

class AddrLevel6RefreshListener implements IntChangeListener {
	
	final AddrLevel6Page page;

	AddrLevel6RefreshListener(AddrLevel6Page page) {
		this.page = page;
	}
	
	@Override
	public void onChanged(int row) {
		page.adapter.notifyDataSetChanged();
	}

}
