/*
 * Forwards the click to the fragment's deleteResCover without setting any fields, so the call
 * works on whatever the fragment already holds.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

class DeviceDeleteClickListener implements View.OnClickListener {
	final DeviceCoverAddrFragment fragment;

	DeviceDeleteClickListener(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.deleteResCover();        
	}
}
