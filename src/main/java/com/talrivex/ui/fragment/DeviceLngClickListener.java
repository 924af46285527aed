/*
 * Click handler for the longitude widget: each click starts a new location request whose
 * LngLocationCallback fills both coordinate widgets.
 */
package com.talrivex.ui.fragment;

import android.view.View;

/**
 * 经度点击监听类,获取当前位置
 *
 */
class DeviceLngClickListener implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

	 DeviceLngClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment; 
	}

	@Override
	public void onClick(View v) {
		//点击是获取位置
		 fragment.mLocationManager.startLocating(new LngLocationCallback(this));
	}

}
