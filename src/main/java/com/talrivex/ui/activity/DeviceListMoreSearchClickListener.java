/*
 * Opens the more-search popup under the title bar, but only if the popup exists and is not already
 * showing.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.ViewUtils;

/**
 * 设备列表主页面的更多搜索按钮监听器
 */
class DeviceListMoreSearchClickListener implements View.OnClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListMoreSearchClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(activity.mMoreSearchPop != null && !activity.mMoreSearchPop.isShowing())
        {
            // The x offset of screen width minus 155dp moves the popup toward the right, leaving
            // it 155dp of room; y drops it 2dp below the bar.
            activity.mMoreSearchPop.showAsDropDown(activity.mTitleBarView, activity.mScreenWidth - ViewUtils.dpToPx(activity, 155.0F), ViewUtils.dpToPx(activity, 2.0F));
        }
    }
}
