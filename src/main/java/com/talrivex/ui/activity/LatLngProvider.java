/*
 * Maps a region code to a fixed map point for the location screen. getLatLngByCode compares the
 * code ignoring case and delegates to one of two constant getters, each of which builds a new
 * LatLng on every call.
 */
package com.talrivex.ui.activity;

import com.baidu.mapapi.model.LatLng;

class LatLngProvider{
	
	final TJShowMyLocationActivity activity;
	
	LatLngProvider(TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}

	/**
	 * 吉林的坐标
	 */
	public LatLng getJilinLatLng(){
		double lat = 43.883953; // 纬度
		double lng = 125.331435; // 经度
		return new LatLng(lat, lng);
	}
	/**
	 * "HB", "HB_GK" and "HB_YX" all resolve to the same point. Any other code, including null,
	 * yields null, so callers must check the result.
	 */
	public LatLng getLatLngByCode(String code){
		if("JL".equalsIgnoreCase(code)){
			return getJilinLatLng();
		}else if("HB".equalsIgnoreCase(code)){
			return getHebeiLatLng();
		}else if( "HB_GK".equalsIgnoreCase(code)){
			return getHebeiLatLng();
		} else if("HB_YX".equalsIgnoreCase(code)){
			return getHebeiLatLng();
		}else{
			return null;
		}
	}
	/**
	 * 河北的坐标
	 */
	public LatLng getHebeiLatLng(){
		double lat = 38.049082; // 纬度
		double lng = 114.518313; // 经度
		return new LatLng(lat, lng);
	}
}
