/*
 * Mark footer handler: each click passes the clicked view's id to the presenter's showPage.
 */
package com.talrivex.ui.fragment;

import android.view.View;

class MarkClickListener implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

	MarkClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.showPage(v.getId());
	}

}
