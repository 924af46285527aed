/*
 * Prints the activity's label xml once through print2PS while mPsPrintByTJFlag is set, shows the
 * returned status as a toast, then clears the flag so the loop ends. If an exception is thrown, it
 * is only printed and the flag stays set.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class PsPrintByTJTask implements Runnable
{
	final DeviceCheckActivity deviceCheckActivity;

	PsPrintByTJTask(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void run()
	{
		try
		{
			while (deviceCheckActivity.mPsPrintByTJFlag)
			{
				String printStatus = deviceCheckActivity.print2PS.LabelPrint(deviceCheckActivity.xml,
						deviceCheckActivity);
				AlertDialog.makeToast(deviceCheckActivity, MsgType.INFO, printStatus).show();
				deviceCheckActivity.mPsPrintByTJFlag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
