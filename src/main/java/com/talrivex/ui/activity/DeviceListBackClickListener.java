/*
 * Routes taps on the device list page's back button to the activity's onBackPressed, so the button
 * behaves like the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 设备列表主页面的返回按钮监听器
 */
class DeviceListBackClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListBackClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
