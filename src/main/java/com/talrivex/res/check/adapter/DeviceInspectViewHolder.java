/*
 * Keeps the four text views of one DeviceInspectAdapter row so getView can refill a recycled row
 * without looking them up again.
 */
package com.talrivex.res.check.adapter;

import android.widget.TextView;

/**
 * 设备巡检ViewHolder
 */
public final class DeviceInspectViewHolder {
    /** 资源名称*/
    public TextView resNameView;
    
    /** 资源型号*/
    public TextView resSpecNameView;
    
    /** 检查状态*/
    public TextView inspectView;
    
    /** 采纳状态*/
    public TextView adoptView;
    
    final DeviceInspectAdapter owner;

    public DeviceInspectViewHolder(DeviceInspectAdapter adapter) {
    	owner = adapter;
	}
}
