/*
 * Click handler for the "linina" print entry: it closes the popup, records "linina" in mPrintType,
 * and builds a BluetoothChat bound to the activity's handler, but only when the Bluetooth adapter
 * exists and is enabled; otherwise it shows a toast and returns with no chat object.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.Toast;

import com.meldedex.android.BluetoothChat.BluetoothChat;

class LininaBluetoothClickListener implements View.OnClickListener
{
	final DeviceCheckActivity deviceCheckActivity;

	LininaBluetoothClickListener(DeviceCheckActivity deviceCheckActivity)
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
		deviceCheckActivity.mPrintType = "linina";
		try
		{
			// Clearing bluetoothChat first means a new BluetoothChat is built on every click once Bluetooth
			// is on.
			deviceCheckActivity.bluetoothChat = null;
			if (deviceCheckActivity.bluetoothChat == null)
			{
				// 蓝牙未开启时提示并返回
				if (deviceCheckActivity.bluetoothAdapter == null
						|| !deviceCheckActivity.bluetoothAdapter
								.isEnabled())
				{
					Toast.makeText(deviceCheckActivity, "请开启蓝牙!,谢谢", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				deviceCheckActivity.bluetoothChat = new BluetoothChat(
						deviceCheckActivity.handler, deviceCheckActivity);
			}
			// bluetoothChat是否正在监听，状态1是正在监听
			if (deviceCheckActivity.bluetoothChat != null
					&& 1 == deviceCheckActivity.bluetoothChat.mChatService.getState())
			{
				Toast.makeText(deviceCheckActivity, "正在监听，请稍等...", Toast.LENGTH_SHORT).show();
			} 
		}
		catch (Exception e)
		{
			// Any exception while building the chat or reading its state ends in a failure toast;
			// mPrintType stays "linina" because it was set before the try.
			Toast.makeText(deviceCheckActivity, "初始化打印机失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
