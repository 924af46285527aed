/*
 * Forwards only the end of a map status change to the activity's onMapStatusChanged, so the
 * activity works with the final status rather than with intermediate states. The start and
 * in-progress callbacks do nothing.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;

class TJShowMapStatusListener implements OnMapStatusChangeListener {
	
	final TJShowMyLocationActivity activity;
	
	TJShowMapStatusListener(TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}

	/**
	 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
	 * 
	 * @param status
	 *            地图状态改变开始时的地图状态
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	/**
	 * 地图状态变化中
	 * 
	 * @param status
	 *            当前地图状态
	 */
	@Override
	public void onMapStatusChange(MapStatus status) {

	}

	/**
	 * 地图状态改变结束
	 * 
	 * @param status
	 *            地图状态改变结束后的地图状态
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		this.activity.onMapStatusChanged(status);
	}
}
