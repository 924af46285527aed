/*
 * Receives LocationResponse broadcasts for CurrentPosMapActivity and turns each successful fix
 * into the activity's pointBundle and a redrawn map. An errCode other than 200 leaves state and
 * map unchanged. On success it stores the raw latitude and longitude as strings, converts the
 * point from GPS to map coordinates, may recentre, clears overlays and draws the blue marker.
 * clearOverlays also removes the manual points, so for the listed province codes it draws them
 * again.
 */
package com.talrivex.res.locationcollect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.models.SysUser;

import java.util.ArrayList;

class LocationReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		// 得到位置
		int errCode = b.getInt("errCode");
    	try{
    		LatLng geoPoint;
			if(200 == errCode){
				double latitude = b.getDouble("latitude", 0);
				double longitude = b.getDouble("longitude", 0);
				
				// 保存当前位置
				activity.pointBundle=new Bundle();
				activity.pointBundle.putString("latitude",""+latitude);
				activity.pointBundle.putString("longitude",""+longitude);
				
				CoordinateConverter converter  = new CoordinateConverter();
				converter.from(CoordType.GPS);
				converter.coord(new LatLng(latitude, longitude));
				geoPoint = converter.convert();
				
				if (activity.isUserCenter){
					activity.mRmsMapView.setMapCentre(geoPoint);
				}
				activity.mRmsMapView.clearOverlays();
				activity.mRmsMapView.setPositionMarkerIcon(geoPoint, R.drawable.point_blue);
				
				if(("SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) && activity.mSize>1){
					// Once manual picking applies, recentring stops after this fix, so later fixes
					// don't move the view the user is tapping on.
					activity.isUserCenter=false;
					if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
						// With two or more points it draws every circle again and joins each
						// consecutive pair, e.g. three points give three circles and two segments.
						if(activity.tempCoverPoints.size()>1){
							for(LatLng point:activity.tempCoverPoints){
								CircleOptions circleOptions = new CircleOptions().radius(2).center(point).fillColor(Color.RED).visible(true);
					    		activity.mRmsMapView.getBaiduMap().addOverlay(circleOptions);
							}
							for(int i=0; i<activity.tempCoverPoints.size()-1; i++){
								ArrayList<LatLng> points=new ArrayList<LatLng>();
								points.add(activity.tempCoverPoints.get(i));
								points.add(activity.tempCoverPoints.get(i+1));
								activity.mRmsMapView.drawColoredPolyline(points, activity.getResources().getColor(R.color.orange));
							}
						}
					}else if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
						for(LatLng point:activity.tempCoverPoints){
							activity.mRmsMapView.setPositionMarkerIcon(point, R.drawable.point_red_c);
						}
					}
				}
			}
    	}catch (Exception e){
    		// Map errors are logged and not rethrown, so one failed redraw doesn't stop later
    		// broadcasts from being handled.
    		Log.e("LocationReceiver", "Failed to update map with location", e);
    	}
    }

	private final CurrentPosMapActivity activity;

	LocationReceiver(CurrentPosMapActivity activity) {
		super();
		this.activity = activity;
	}
}
