/*
 * Keeps a device list's selection map in step with its check boxes. A checked box adds the row's
 * deviceId and turns on print-button focus through the adapter's print host. An unchecked box only
 * removes the deviceId.
 */
package com.talrivex.res.check.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class DeviceCheckListener implements View.OnClickListener {

	DeviceCheckListener(DeviceListAdapter adapter) {
		this.adapter = adapter;
	}
	final DeviceListAdapter adapter;

	@Override
	public void onClick(View view) {
		// The row comes from the list view's selected index, not from the clicked view, so
		// bindViews must have supplied listView before any click.
		int position = adapter.listView.getSelectedIndex();
		HashMap<String, String> data = adapter.items.get(position);
		CheckBox currentCheckBox = (CheckBox)view;
		if(currentCheckBox.isChecked())
		{
			adapter.selectedDevices.put(data.get("deviceId"), "");
			adapter.printHost.setPrintBtnFocusable(true);
		} else {
			adapter.selectedDevices.remove(data.get("deviceId"));
		}
	}

}
