/*
 * Click handler for the fragment's footer correction entry: each click calls reset() on the
 * fragment's presenter.
 */
package com.talrivex.ui.fragment;

import android.view.View;

class ApplyCorrectClickListener implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

	ApplyCorrectClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.reset();
	}

}
