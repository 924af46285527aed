/*
 * Click handler for one print-type menu entry: it closes the activity's popup menu if it is open,
 * records "hangzhousunpu" as the activity's mPrintType, then shows a BluetoothPairDialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.util.BluetoothPairDialog;

class HangzhouBluetoothClickListener implements View.OnClickListener
{
	final DeviceCheckActivity deviceCheckActivity;

	HangzhouBluetoothClickListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onClick(View v)
	{
		// The isShowing guard means dismiss is only called on a popup that is actually open.
		if (deviceCheckActivity.popupWindow.isShowing())
		{
			deviceCheckActivity.popupWindow.dismiss();
		}
		deviceCheckActivity.mPrintType = "hangzhousunpu";
		if (deviceCheckActivity.mBluetoothServer == null)
		{
			// Built once and reused; show runs on every click.
			deviceCheckActivity.mBluetoothServer = new BluetoothPairDialog(deviceCheckActivity, deviceCheckActivity.getView());
		}
		deviceCheckActivity.mBluetoothServer.show();
	}
}
