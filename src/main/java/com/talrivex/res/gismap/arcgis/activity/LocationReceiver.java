/*
 * Handles location broadcasts. A result with errCode 200 that arrives while activity.locating is
 * set is converted, written into the location field as "longitude,latitude", and drawn as the only
 * marker in the graphics layer. Location updates then stop, so each request yields one fix. Other
 * codes are ignored.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.CoordTransform;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.util.HashMap;

/**
 * 
 * <p>
 * 获取当前GPS位置，绘制当前位置
 * </p>
 *
 */
class LocationReceiver extends BroadcastReceiver{
	final ArcgisActivity activity;
	
	LocationReceiver(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Bundle bundle = intent.getExtras();
		int errCode = bundle.getInt("errCode");
		if (200 == errCode) {
			if(!activity.locating){
				return;
			}
			// 解析出的坐标需要进行转换
			double lat = bundle.getDouble("latitude", 0);
			double lon= bundle.getDouble("longitude", 0);
			// The returned array holds latitude at index 0 and longitude at index 1, which is how
			// it is read below.
			double[] gcjDriverGps = CoordTransform.wgs84ToGcj02(lat, lon);
			Location driverGps = new Location(LocationManager.GPS_PROVIDER);
			driverGps.setLatitude(gcjDriverGps[0]);
			driverGps.setLongitude(gcjDriverGps[1]);
			activity.locationEdit.setText(driverGps.getLongitude()+","+driverGps.getLatitude());
				//绘制当前位置
				if(null != activity.graphicsLayer){
				// Clearing the layer first leaves just one position marker on it.
				activity.graphicsLayer.removeAll();
				HashMap<String,Object> attr=new HashMap<String,Object>();;
				attr.put("draggable", false);
				// Projects the longitude/latitude pair into the spatial reference of the map
				// view's graphics layer, while the marker itself goes on activity.graphicsLayer.
				Point p=(Point)GeometryEngine.project(driverGps.getLongitude(), driverGps.getLatitude(), activity.mapView.getGraphicsLayer().getSpatialReference());
				activity.selectedGraphic = new Graphic(p, new PictureMarkerSymbol(activity, activity.getResources().getDrawable(
						R.drawable.my_position)),attr, 0);
				activity.graphicsLayer.addGraphic(activity.selectedGraphic);
				}
				activity.sendLocationStop();
 
		} 
	}
}
