/*
 * Parses the queryRouteById reply for a TopoRouteFragment. A missing or empty resultInfo shows a
 * failure toast, and a ResultKey other than "0" shows ResultValue. On success, each routeInfo
 * element is copied as a string map into routeList before the route is built and drawn.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class TopoRouteQueryCallback implements ResponseCallback{
    final TopoRouteFragment owner;
    TopoRouteQueryCallback(TopoRouteFragment owner){
        this.owner=owner;
    }
    @Override
	public void onComplete(String arg0) {
		JSONObject json = JSONObject.parseObject(arg0);
		JSONObject data = json.getJSONObject("queryRouteByIdRsp");
		JSONObject resultInfo = data.getJSONObject("resultInfo");
		if (resultInfo == null || resultInfo.isEmpty()) {
			Toast.makeText(owner.activity.getApplicationContext(), "查询失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
			Toast.makeText(owner.activity.getApplicationContext(), resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
		} else {
			JSONArray array = data.getJSONArray("routeInfo");
			// A missing routeInfo array still leads to buildTopo and drawTopo, which then work on
			// the lists loadData left empty.
			if (array != null) {
				for (int i = 0; i < array.size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					JSONObject jsonObject = array.getJSONObject(i);
					for (String key : jsonObject.keySet()) {
						map.put(key, jsonObject.getString(key));
					}
					owner.routeList.add(map);
				}
			}
			// buildTopo must precede drawTopo, because drawTopo reads the topoItems and tags that
			// buildTopo fills.
			owner.buildTopo();
			owner.drawTopo();
		}
	}
}
