/*
 * Handles the mapResQuery response sent by queryBuildingLocation. It takes the first point of the
 * first data entry and starts the route-finding activity toward it as a LatLng, with coordinate
 * type "GCJ" and a fixed title. A missing or empty datas or points array shows the same failure
 * toast.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.activity.PathFindingActivity;

class MapInfoCallback implements ResponseCallback{
	final Addr7BaseInfoPresenterImpl presenter;
	MapInfoCallback(Addr7BaseInfoPresenterImpl p) {this.presenter=p;};

           @Override
           public void onComplete(String response) {
        	   JSONObject resp = JSONObject.parseObject(response);
        	   JSONArray datas = resp.getJSONArray("datas");
				// Only the first entry and its first point are used; any others are ignored.
				if (datas != null && datas.size() > 0) {
					JSONArray points = datas.getJSONObject(0).getJSONArray(
							"points");
					if (points != null && points.size() > 0) {
						JSONObject obj = points.getJSONObject(0);
						// fastjson's getDoubleValue gives 0 for a missing field, so a point
						// without lat or lng yields a 0 coordinate rather than an error.
						double latitude = obj.getDoubleValue("lat");
						double longitude = obj.getDoubleValue("lng");
						LatLng latLng = new LatLng(latitude, longitude);
						// The intent action is the activity's class name, so the activity has to
						// declare that action in its intent filter to be resolved.
						Intent intent = new Intent(
								PathFindingActivity.class.getName());
						// 请求的百度地图坐标类型,请保持与请求设备位置时，坐标类型一致
						intent.putExtra("coordinateType", "GCJ");
						// 目标坐标
						intent.putExtra("devicePosition", latLng);
						// 目标名称
						intent.putExtra("title", "楼宇位置");
						presenter.activity.startActivity(intent);
					} else {
						Toast.makeText(presenter.activity, "楼宇位置获取失败，请确认楼宇位置后重新尝试！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(presenter.activity, "楼宇位置获取失败，请确认楼宇位置后重新尝试！",
							Toast.LENGTH_SHORT).show();
				}
           }
}
