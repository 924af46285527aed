/*
 * Opens the detail of a tapped inspect-list row by passing its position to the presenter's
 * showDeviceDetail; the view and id are not used.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class DeviceInspectListItemClickListener implements
		AdapterView.OnItemClickListener {
	final DeviceInspectListActivity activity;

	DeviceInspectListItemClickListener(
			DeviceInspectListActivity deviceInspectListActivity) {
		activity = deviceInspectListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		activity.mDeviceInspectListPresenter.showDeviceDetail(position);
	}
}
