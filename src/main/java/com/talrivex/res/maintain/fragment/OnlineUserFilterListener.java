/*
 * Filter button handler that picks a presenter call from the tab name last stored in the
 * fragment's click field.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class OnlineUserFilterListener implements View.OnClickListener{
	final OnlineUserFragment fragment;
	OnlineUserFilterListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// When no tab has been clicked, click is null, and for any other value, nothing is called.
		if (fragment.click != null) {
			if (fragment.click.equals("待核查")) {
				fragment.mPresenter.showError();
			} else if (fragment.click.equals("已核查")) {
				// The "已核查" tab selects position 2.
				fragment.mPresenter.setSelectedPosition(2);
			}
		}
		
	}
}
