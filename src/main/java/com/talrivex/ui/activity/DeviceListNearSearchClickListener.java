/*
 * Fills the nearby-search field with the current coordinates as "latitude,longitude" when GPS is
 * on, and clears the QR and name search fields so only one search method holds input; with GPS off
 * it shows an alert instead.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;

/**
 * 设备列表主页面按用户附近设备搜索的事件监听类
 */
class DeviceListNearSearchClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListNearSearchClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(!LocationTracker.getInstance().isGpsEnabled())
        {
            activity.showAlertDialog("请先开启GPS服务！");
        } else
        {
            //清空其他搜索方式的内容
            activity.mQrScanSearchView.setText("");
            activity.mOdpSearch.setText("");
            activity.mNearSearchView.setText(activity.latitud+","+activity.longitud);
        }
    }
}
