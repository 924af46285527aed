/*
 * Click handler that asks the fragment's presenter to show loading.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class RefreshClickListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	RefreshClickListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.mPresenter.showLoading();
	}
}
