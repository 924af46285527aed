/*
 * Receives location broadcasts for the path-finding screen. When errCode is 200, it converts the
 * GPS latitude and longitude into the map SDK's coordinate system and stores the result as the
 * activity's destPosition. It then clears the map and draws just two points: that position and the
 * device position.
 */
package com.talrivex.res.check.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.talrivex.ui.view.RmsMapView;

import java.util.ArrayList;

class LocationReceiver extends BroadcastReceiver {
	final PathFindingActivity activity;

	LocationReceiver(PathFindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// 显示获取到当前经纬度
		Bundle extras = intent.getExtras();
		// Any other code, or a missing errCode that Bundle reads as 0, leaves the map and
		// destPosition unchanged.
		int errCode = extras.getInt("errCode");
		if (200 == errCode) {
			double lat = extras.getDouble("latitude", 0);
			double lng = extras.getDouble("longitude", 0);
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			LatLng sourceLatLng = new LatLng(lat, lng);
			converter.coord(sourceLatLng);
			LatLng desLatLng = converter.convert();
			activity.destPosition = desLatLng;
			ArrayList<LatLng> list = new ArrayList<LatLng>();
			list.add(desLatLng);
			list.add(activity.devicePosition);
			activity.mapView.clearOverlays();
			activity.mapView.drawShape(list, RmsMapView.DrawMode.POINT, 0);

		}

	}

}
