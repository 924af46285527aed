/*
 * Click handler that calls the activity's initPopupWindowView with the activity's qrScanSearchView
 * on every click.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PopupViewClickListener implements View.OnClickListener
{
	final DeviceCheckActivity deviceCheckActivity;

	PopupViewClickListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onClick(View v)
	{
		deviceCheckActivity.initPopupWindowView(deviceCheckActivity.qrScanSearchView);
	}
}
