/*
 * Click handler for the "kaima" print entry: it closes the popup menu if open, lazily creates one
 * RenviVel instance kept on the activity, and records "kaima" in mPrintType.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.renvivel.renvivel.RenviVel;

class KaimaPrintClickListener implements View.OnClickListener
{
	final DeviceCheckActivity deviceCheckActivity;

	KaimaPrintClickListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onClick(View v)
	{
		if (deviceCheckActivity.popupWindow.isShowing())
		{
			deviceCheckActivity.popupWindow.dismiss();
		}
		if (deviceCheckActivity.renviVel == null)
		{
			deviceCheckActivity.renviVel = new RenviVel();
		}
		deviceCheckActivity.mPrintType = "kaima";
	}
}
