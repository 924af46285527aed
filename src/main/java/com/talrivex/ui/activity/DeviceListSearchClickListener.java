/*
 * Starts a search by the name field's text after clearing the QR and nearby fields; empty input
 * only shows a toast.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

/**
 * 设备列表主页面的开始搜索按钮点击事件监听类
 */
class DeviceListSearchClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListSearchClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        //清空其他搜索方式的内容
        activity.mQrScanSearchView.setText("");
        activity.mNearSearchView.setText("");
        if(StringUtil.isEmpty(StringUtil.valueOf(activity.mOdpSearch.getText())))
        {
            Toast.makeText(activity.getApplicationContext(), "请输入设备名称", Toast.LENGTH_SHORT).show();
        } 
        else
        {
            // Mode 2 is set before the query so that a later row tap is treated as choosing a
            // search result, as DeviceListItemClickListener expects.
            activity.mPresenter.setMode(2);
            activity.mPresenter.onTextInput(StringUtil.valueOf(activity.mOdpSearch.getText()));
            activity.mPresenter.loadType6001();
        }
    }
}
