/*
 * Opens AddrQueryDBActivity with no extras, unlike AddrCoverSelectClickListener, and expects the
 * chosen address back with request code 578.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

class DeviceAddrClickListener implements View.OnClickListener {
	final DeviceCoverAddrFragment fragment;

	DeviceAddrClickListener(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.AddrQueryDBActivity");
		fragment.startActivityForResult(intent, 578);
	}
}
