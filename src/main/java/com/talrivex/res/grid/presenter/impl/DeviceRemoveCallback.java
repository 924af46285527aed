/*
 * When a row's delete control fires, removes that device entry from deviceList, resizes the device
 * list view to the remaining rows and refreshes its adapter.
 */
package com.talrivex.res.grid.presenter.impl;

import com.talrivex.res.grid.adapter.OnDeviceDeleteListener;

class DeviceRemoveCallback implements OnDeviceDeleteListener {
	final ResCoverBatchPresenter presenter;

	@Override
	public void onDelete(int index) {
		presenter.deviceList.remove(index);
		presenter.fixListViewHeight(presenter.deviceListView);
		presenter.deviceAdapter.notifyDataSetChanged();
	}

	DeviceRemoveCallback(ResCoverBatchPresenter presenter) {
		this.presenter = presenter;
	}
}
