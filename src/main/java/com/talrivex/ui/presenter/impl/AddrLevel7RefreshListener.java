/*
 * Redraws the owning page's adapter whenever the service request reports a change, ignoring the
 * row number.
 */
package com.talrivex.ui.presenter.impl;

import com.talrivex.ui.listener.IntChangeListener;

class AddrLevel7RefreshListener implements IntChangeListener {
	
	final AddrLevel7Page page;

	AddrLevel7RefreshListener(AddrLevel7Page page) {
		this.page = page;
	}
	
	@Override
	public void onChanged(int row) {
		page.adapter.notifyDataSetChanged();
	}

}
