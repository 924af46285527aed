/*
 * Passes the raw reply of the batch save sent by submit to ResCoverBatchPresenter.onSaveResult,
 * which reports the outcome to the user.
 */
package com.talrivex.res.grid.presenter.impl;

import com.talrivex.framework.listener.ResponseCallback;

class CreateBatchCallback implements ResponseCallback {
	final ResCoverBatchPresenter presenter;

	@Override
	public void onComplete(String result) {
		presenter.onSaveResult(result);
	}

	CreateBatchCallback(ResCoverBatchPresenter presenter) {
		this.presenter = presenter;
	}
}
