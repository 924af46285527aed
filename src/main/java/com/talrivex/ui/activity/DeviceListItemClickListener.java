/*
 * Advances the presenter's mode-driven selection flow when a device list row is tapped; the
 * current mode decides what the position means and which mode follows.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 设备列表主页面列表项显示点击事件监听类
 */
class DeviceListItemClickListener implements AdapterView.OnItemClickListener
{
    final DeviceListManagerActivity activity;
    
    DeviceListItemClickListener(DeviceListManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Mode 2 is set by DeviceListSearchClickListener, so the first tap after a name search
        // opens that row's page.
        if(2 == activity.mPresenter.getMode())
        {
            activity.mPresenter.setMode(4);
            activity.mPresenter.showPage(position);
        } 
        else if(5 == activity.mPresenter.getMode())
        {
            // The chosen OLT fills its field and its PONs are queried; mode 6 makes the next tap
            // pick a PON.
            activity.mPresenter.setMode(6);
            activity.etOltName.setText(activity.mPresenter.getItemName(position));
            activity.mPresenter.queryPons(position);
            activity.etPonName.setFocusable(true);
            activity.etPonName.setFocusableInTouchMode(true);
        } 
        else if(6 == activity.mPresenter.getMode())
        {
            activity.mPresenter.setMode(7);
            activity.etPonName.setText(activity.mPresenter.getItemName(position));
            activity.mPresenter.queryPonPorts(position);
        } 
        else if(8 != activity.mPresenter.getMode())
        {
            activity.mPresenter.openDetail(position);
        }
    }
}
