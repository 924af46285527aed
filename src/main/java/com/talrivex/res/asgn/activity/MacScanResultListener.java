/*
 * Copies each new text value into the fragment's shared map under macAddr and replaces any earlier
 * value there; the old text is ignored.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

class MacScanResultListener implements TextChangeListener {
	final ResConfirm4HBESSFragment fragment;

	MacScanResultListener(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(String oldText, String newText) {
		fragment.map.put("macAddr", newText);
	}
}
