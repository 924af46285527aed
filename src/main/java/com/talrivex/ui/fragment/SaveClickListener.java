/*
 * Save handler: passes the fragment's stored longitude, then latitude, to the presenter's
 * setLocation; both are 0.0 before any fix.
 */
package com.talrivex.ui.fragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

	SaveClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.setLocation(fragment.longitude, fragment.latitude);
	}

}
