/*
 * Tests a tapped map point against each polygon in the activity's mBDMapPolygons. For each polygon
 * that contains the point and carries extra info, it opens the detail screen with that polygon's
 * "id". POI taps are left unhandled.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;

class Addr6BDMapClickListener implements BaiduMap.OnMapClickListener {

	final Addr6BDActivity activity;

	Addr6BDMapClickListener(Addr6BDActivity addr6BDActivity) {
		this.activity = addr6BDActivity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// The loop does not stop at the first hit, so overlapping polygons each start their own
		// detail screen.
		for (int i = 0; i < activity.mBDMapPolygons.size(); i++) {
			PolygonOptions polygonitem = activity.mBDMapPolygons.get(i);
			if (activity.isPointInPolygon(latLng, polygonitem.getPoints())) {
				Bundle extraInfo = polygonitem.getExtraInfo();
				// A polygon with no extra info is skipped without any message.
				if (null != extraInfo) {
					String id = extraInfo.getString("id");
					// The intent is addressed by action string, so the detail screen must declare
					// this action to be found.
					Intent addr6DetailFragmentActivity = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
					addr6DetailFragmentActivity.putExtra("id", id);
					activity.startActivity(addr6DetailFragmentActivity);
				}
			}
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Reports POI taps as not handled here.
		return false;
	}

}
