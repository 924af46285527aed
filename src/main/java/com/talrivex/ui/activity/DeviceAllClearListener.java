/*
 * Clears MarkActivity's mDeviceAll text field on click, calling setText only when the field is not
 * already empty.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class DeviceAllClearListener implements View.OnClickListener {
	final MarkActivity activity;

	DeviceAllClearListener(MarkActivity mark) {
		this.activity = mark;
	}

	@Override
	public void onClick(View view) {
		if(!StringUtil.isEmpty(activity.mDeviceAll.getText().toString())) {
			activity.mDeviceAll.setText("");
		}
	}

}
