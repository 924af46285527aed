/*
 * Opens the device picker to choose the owning optical cable for a spinner on the device-check
 * screen. The spinner's key and value tags are passed so the picker knows which node names to
 * return.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 用于选择设备的监听器
 * 
 */
class DeviceSelectClickListener implements View.OnClickListener
{
	final DeviceCheckActivity activity;
	final SpinnerSelectView view;

	DeviceSelectClickListener(DeviceCheckActivity deviceCheckActivity, SpinnerSelectView spinnerSelectView)
	{
		this.activity = deviceCheckActivity;
		this.view = spinnerSelectView;
	}

	@Override
	public void onClick(View v)
	{
		// 调用设备选择弹层选择所属光缆
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceSelectActivity");
		Bundle bundle = new Bundle();
		bundle.putString("titleName", "所属光缆");
		// The device type is fixed at "60001" here, whatever the screen's own deviceType is.
		bundle.putString("deviceType", "60001");
		// Code 615 is both sent as an extra and used as the request code, and it is the same code
		// the business-status and level pickers use.
		bundle.putInt("resultCode", 615);
		bundle.putString("keyNodeName", StringUtil.valueOf(view.getKeyTag()));
		bundle.putString("valueNodeName", StringUtil.valueOf(view.getValueTag()));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 615);
	}
}
