package com.talrivex.res.check.device;

import com.talrivex.framework.listener.ResponseCallback;

/**
 * Hands the circuit detail reply to its presenter.
 */
class CircuitInfoQueryCallback implements ResponseCallback {
	final CircuitInfoPresenter owner;

	CircuitInfoQueryCallback(CircuitInfoPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String result) {
		owner.showCircuit(result);
	}
}
