package com.talrivex.ui.util;

import com.baidu.mapapi.model.LatLng;

public interface LocationCallback {
	/**
	 * 定位结束调用
	 * @param latLng 定位地址
	 * @param result 结果描述
	 */
	public void OnFinishLocationListener(LatLng latLng,String result);
}
