/*
 * Handler that keeps a DeviceCheckActivity reference yet leaves every message to Handler's default
 * handleMessage, which does nothing.
 */
package com.talrivex.res.check.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
	final DeviceCheckActivity deviceCheckActivity;

	MessageHandler(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
	}
}
