/*
 * Opens the QR-code capture screen for a result under request code 584 and passes isFirstRun as
 * false; the scan result comes back to the device list activity under that code.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 设备列表主页面扫描二维码的按钮点击事件监听类
 */
class DeviceListScanClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListScanClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        activity.startActivityForResult(intent, 584);
    }
}
