/*
 * Caches the single name text view of a SubDeviceInfoAdapter row, together with the adapter that
 * created it.
 */
package com.talrivex.res.check.adapter;

import android.widget.TextView;

/**
 * 设备详情ViewHolder
 */
public final class SubDeviceInfoViewHolder {
	/** 名称(类型：名称)*/
	public TextView resNameView;

    final SubDeviceInfoAdapter owner;

    public SubDeviceInfoViewHolder(SubDeviceInfoAdapter adapter) {
    	owner = adapter;
	}
}
