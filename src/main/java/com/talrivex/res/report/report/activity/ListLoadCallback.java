/*
 * Parses a JSON array response into rows for ListActivity. Each top-level entry except the one
 * named "result_info" holds a "nodes" array of rows. Each row's own "nodes" array supplies
 * nodeName/value pairs that become one map. The maps are appended to the activity's shared
 * dataList, and then its adapter is told to redraw.
 */
package com.talrivex.res.report.report.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class ListLoadCallback implements ResponseCallback {

	final ListActivity activity;

	ListLoadCallback(ListActivity listActivity) {
		this.activity = listActivity;
	}

	@Override
	public void onComplete(String response) {
		Log.d("list", response);
		
		JSONArray jsonarray = JSONArray.parseArray(response);
		
		for (int i = 0; i < jsonarray.size(); i++) {
			JSONObject jsonobject = jsonarray.getJSONObject(i);
			// 列名
			String nodeName = jsonobject.getString("nodeName");

			if (!"result_info".equals(nodeName)) {
				JSONArray nodesArray = jsonobject.getJSONArray("nodes");
				
				for (int j = 0; j < nodesArray.size(); j++) {
					JSONObject nodesJson = nodesArray.getJSONObject(j);
					HashMap<String, String> map = new HashMap<String, String>();
					JSONArray nodesNodesJsonArray = nodesJson.getJSONArray("nodes");
					
					for(int k = 0; k < nodesNodesJsonArray.size(); k++){
						JSONObject nodesNodesJson = nodesNodesJsonArray.getJSONObject(k);
						String itemName = nodesNodesJson.getString("nodeName");
						String itemValue = nodesNodesJson.getString("value");
						// A repeated nodeName within one row overwrites the earlier value, because
						// HashMap keeps the last put.
						map.put(itemName, itemValue);
					}
					
					activity.dataList.add(map);
				}
			}
		}
		// 通知Adapter数据集合已经改变
		activity.adapter.notifyDataSetChanged();
	}
}
