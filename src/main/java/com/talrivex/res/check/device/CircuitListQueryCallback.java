package com.talrivex.res.check.device;

import com.talrivex.framework.listener.ResponseCallback;

/**
 * Hands the circuit list reply to its presenter.
 */
class CircuitListQueryCallback implements ResponseCallback {
	final CircuitListPresenter owner;

	CircuitListQueryCallback(CircuitListPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String result) {
		owner.onListReceived(result);
	}
}
