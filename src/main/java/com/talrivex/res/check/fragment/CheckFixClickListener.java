package com.talrivex.res.check.fragment;

import android.view.View;

/**
 * 保存: the presenter checks the form and saves the patrol log.
 */
class CheckFixClickListener implements View.OnClickListener {
	final CheckFixDetailInfoFragment fragment;

	CheckFixClickListener(CheckFixDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.refresh();
	}
}
