/*
 * Click handler for the latitude widget: each click starts a new location request whose
 * LatLocationCallback fills both coordinate widgets.
 */
package com.talrivex.ui.fragment;

import android.view.View;

/**
 * 纬度点击监听类,获取当前位置
 *
 */
class DeviceLatClickListener  implements View.OnClickListener {
	final DeviceBaseInfoFragment fragment;

 DeviceLatClickListener(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}
 @Override
	public void onClick(View v) {
		//点击是获取位置
		fragment.mLocationManager.startLocating(new LatLocationCallback(this));
	}

}
