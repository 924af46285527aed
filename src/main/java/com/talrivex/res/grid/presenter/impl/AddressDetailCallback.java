/*
 * Passes the raw reply of the address-detail query sent by queryAddressById to
 * ResCoverBatchPresenter.onAddressDetail, which parses it and fills the page.
 */
package com.talrivex.res.grid.presenter.impl;

import com.talrivex.framework.listener.ResponseCallback;

class AddressDetailCallback implements ResponseCallback {
	final ResCoverBatchPresenter presenter;

	@Override
	public void onComplete(String result) {
		presenter.onAddressDetail(result);
	}

	AddressDetailCallback(ResCoverBatchPresenter presenter) {
		this.presenter = presenter;
	}
}
