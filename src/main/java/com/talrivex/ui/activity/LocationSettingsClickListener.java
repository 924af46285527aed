/*
 * Popup button that sends the user to the system location settings and closes the popup; the
 * settings screen is not started for a result, so nothing is read back on return.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class LocationSettingsClickListener implements View.OnClickListener {

	final HomeActivity activity;
	final MessageDialog popup;

	LocationSettingsClickListener(HomeActivity activity, MessageDialog popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// 转到手机设置界面，用户设置GPS
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent); // 设置完成后返回到原来的界面
		popup.close();
	}
}
