package com.talrivex.res.maintain.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
	final OnlineUserFragment fragment;
	SubmitClickListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		// Submitting marks the port 待核查, the same as the "待核查" filter.
		fragment.mPresenter.showError();
	}
}
