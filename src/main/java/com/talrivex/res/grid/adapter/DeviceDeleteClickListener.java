/*
 * Passes a delete-button click on to the owning adapter's OnDeviceDeleteListener together with the
 * position captured when the row was bound.
 */
package com.talrivex.res.grid.adapter;

import android.view.View;

class DeviceDeleteClickListener implements android.view.View.OnClickListener {
	final DeviceDeleteAdapter adapter;
	final int position;

	DeviceDeleteClickListener(DeviceDeleteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.listener.onDelete(this.position);
	}
}
