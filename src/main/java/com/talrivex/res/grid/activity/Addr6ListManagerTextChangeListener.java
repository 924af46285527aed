/*
 * Reacts to typing in the search box.
 */
package com.talrivex.res.grid.activity;

import com.talrivex.ui.view.InputCallback;

class Addr6ListManagerTextChangeListener implements InputCallback {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerTextChangeListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onInput(CharSequence s) {
		// Empty input is ignored. The presenter gets the new text with the previous keyName, and
		// only then is keyName replaced from the box, so this order matters.
		if(s.length()>0){ 
			activity.mPresenter.putExtra(s.toString(),activity.keyName);
			activity.keyName = activity.mEditSearchView.getText().toString();
		}
	}

}
