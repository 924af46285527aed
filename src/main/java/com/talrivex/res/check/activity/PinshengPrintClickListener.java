/*
 * Click handler for the "pinsheng" print entry: after closing the popup it picks a printer object
 * by the user's province code, lazily creating one Print for "SC" and otherwise replacing print2PS
 * with newPrint() on each click, then records "pinsheng".
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.models.SysUser;
import com.example.printerhelper.sclt.Print;

class PinshengPrintClickListener implements View.OnClickListener
{
	final DeviceCheckActivity deviceCheckActivity;

	PinshengPrintClickListener(DeviceCheckActivity deviceCheckActivity)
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
		if ("SC".equalsIgnoreCase(SysUser.getProvinceCode()))
		{
			if (deviceCheckActivity.mSCPrint2PS == null)
			{
				deviceCheckActivity.mSCPrint2PS = new Print();
			}
		}
		else
		{
			deviceCheckActivity.print2PS = deviceCheckActivity.newPrint();
		}
		deviceCheckActivity.mPrintType = "pinsheng";
	}
}
