/*
 * Sends both plain map taps and taps on points of interest to CurrentPosMapActivity.onMapClick;
 * for a POI it passes the POI's position.
 */
package com.talrivex.res.locationcollect.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements OnMapClickListener {

    @Override
    public void onMapClick(LatLng point) {
    	activity.onMapClick(point);
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
    	activity.onMapClick(poi.getPosition());
    	// Returning false reports the POI click as not consumed.
    	return false;
    }

	private final CurrentPosMapActivity activity;

	MapClickListener(CurrentPosMapActivity activity) {
		super();
		this.activity = activity;
	}

	
}
