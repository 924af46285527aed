/*
 * Handles the mapResQuery reply from AddrInfoPresenter.showLocation. It takes the first point of
 * the first entry in "datas" and opens the activity registered under PathFindingActivity's class
 * name, passing that position marked as GCJ coordinates. If either array is missing or empty, it
 * shows a failure toast instead.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.activity.PathFindingActivity;

class DevicePositionCallback implements ResponseCallback {
	final AddrInfoPresenter presenter;
	DevicePositionCallback(AddrInfoPresenter presenter){
		this.presenter = presenter;
		
	}


	@Override
	public void onComplete(String str) {
		JSONObject jresponse =JSONObject.parseObject(str);
		JSONArray jarray = jresponse.getJSONArray("datas");
		if (jarray != null && jarray.size() > 0) {
			JSONObject datas = jarray.getJSONObject(0);
			JSONArray jpoints = datas.getJSONArray("points");
			if (jpoints != null && jpoints.size() > 0) {
				// Only the first point of the first entry is used; any further entries or points
				// are ignored.
				JSONObject jpoint = jpoints.getJSONObject(0);
				// fastjson's getDoubleValue returns 0 for a missing key, so a point without lat or
				// lng still opens the map.
				double lat = jpoint.getDoubleValue("lat");
				double lng = jpoint.getDoubleValue("lng");
				
				LatLng position=new LatLng(lat,lng);
				
				// The intent's action is the class's fully qualified name, so the target activity
				// must declare that action in its intent filter.
				Intent intent = new Intent(PathFindingActivity.class.getName());
				intent.putExtra("devicePosition", position);
				intent.putExtra("coordinateType", "GCJ");			
				intent.putExtra("title","小区位置");
				presenter.activity.startActivity(intent);
				// The return skips the failure toast below.
				return;
			}
		}
		Toast.makeText(presenter.activity, "小区位置获取失败，请确认小区位置后重新尝试！", Toast.LENGTH_SHORT).show();
		
	}
}
