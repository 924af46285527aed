/*
 * Runs a search on click using the search box text.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class Addr6ListManagerSearchClickListener implements View.OnClickListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerSearchClickListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onClick(View v) {
		// Closes the suggestion pop-up first, so it does not stay over the results.
		if(activity.associatePopWindow!=null&&activity.associatePopWindow.isShowing()){
			activity.associatePopWindow.dismiss();
		}
		activity.keyName = StringUtil.toStr(activity.mEditSearchView.getText());
		// The keyName just read from the search box is what gets loaded.
		activity.mPresenter.setLoading(activity.keyName,true);
	}

}
