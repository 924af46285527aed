/*
 * Caches the two text views and two buttons of one RouteQueryAdapter row; because the holder
 * stores no position, getView rebinds the button listeners on each reuse.
 */
package com.talrivex.res.check.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 路由查询ViewHolder
 */
public final class RouteQueryViewHolder {
    /** 设备名称*/
    public TextView devNameView;
    
    /** 路由名称*/
    public TextView wayDevNameView;
    
    /** 查看按钮（缆芯清单）*/
    public Button seeButton;
    
    /** 查看按钮（地图定位）*/
    public Button mapButton;

    final RouteQueryAdapter owner;

    public RouteQueryViewHolder(RouteQueryAdapter adapter) {
    	owner = adapter;
	}
}
