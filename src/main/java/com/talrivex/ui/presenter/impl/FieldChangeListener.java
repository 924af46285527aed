/*
 * Forwards each text change from a ValueInput into the fragment's params, under the field's key,
 * through putExtra.
 */
package com.talrivex.ui.presenter.impl;

class FieldChangeListener implements TextChangeListener {
	final BarCodeBindFragment owner;

	FieldChangeListener(BarCodeBindFragment pageBinder) {
		owner = pageBinder;
	}

	@Override
	public void onTextChanged(String key, String value) {
		owner.putExtra(key, value);
	}
}
