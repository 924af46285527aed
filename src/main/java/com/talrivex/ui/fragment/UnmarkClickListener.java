/*
 * Unmark footer handler: each click passes the clicked view's id to the presenter's setProgress.
 */
package com.talrivex.ui.fragment;

import android.view.View;

class UnmarkClickListener implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

	UnmarkClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.setProgress(v.getId());
	}

}
