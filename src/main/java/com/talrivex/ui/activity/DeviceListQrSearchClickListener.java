/*
 * Searches by the QR-code field's text: the other search fields are cleared, empty input gets a
 * toast, and otherwise the presenter gets the text and loads.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

/**
 * 设备列表主页面用二维码码搜索的点击事件监听类
 */
class DeviceListQrSearchClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListQrSearchClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        //清空其他搜索方式的内容
        activity.mNearSearchView.setText("");
        activity.mOdpSearch.setText("");
        if(StringUtil.isEmpty(StringUtil.valueOf(activity.mQrScanSearchView.getText())))
        {
            Toast.makeText(activity.getApplicationContext(), "请输入设备名称", Toast.LENGTH_SHORT).show();
        } 
        else
        {
            // The text is passed before loadData; unlike the name search, the presenter's mode is
            // left as it is.
            activity.mPresenter.onTextInput(StringUtil.valueOf(activity.mQrScanSearchView.getText()));
            activity.mPresenter.loadData();
        }
    }
}
