/*
 * Click handler that asks the fragment's presenter to hide loading.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final OnlineUserFragment fragment;
	ReloadClickListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.mPresenter.hideLoading();
	}
}
