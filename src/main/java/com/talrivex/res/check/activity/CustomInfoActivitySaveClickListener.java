/*
 * Guards the save button of the customer-info screen: while the screen's isSaveEnabled flag is
 * false it shows a short toast saying the user info cannot be changed, otherwise it calls
 * saveCustom.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.Toast;

class CustomInfoActivitySaveClickListener implements View.OnClickListener {
	final DeviceCustomInfoActivity activity;
	CustomInfoActivitySaveClickListener(DeviceCustomInfoActivity deviceCustomInfoActivity){
		this.activity = deviceCustomInfoActivity;
	}
	@Override
	public void onClick(View v) {
		if (!activity.isSaveEnabled) {
			Toast.makeText(activity, "当前用户信息不可修改", Toast.LENGTH_SHORT).show();
		} else {
			activity.saveCustom();
		}
	}
}
