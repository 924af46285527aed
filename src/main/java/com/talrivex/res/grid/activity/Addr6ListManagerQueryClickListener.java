/*
 * Sends the search box's current text to the presenter's showMessage.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6ListManagerQueryClickListener implements View.OnClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerQueryClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.showMessage(activity.mEditSearchView.getText().toString());
	}

}
