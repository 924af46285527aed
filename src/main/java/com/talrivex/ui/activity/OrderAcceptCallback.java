/*
 * Walks an order-accept response, a JSON array of named nodes. ResultInfo4OrderAccept supplies a
 * result key and message, and ResWorkItemList supplies work items. For each work item, the value
 * nodes under its OrderAccept and resWorkItem children are merged into one map keyed by nodeName.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

class OrderAcceptCallback implements ResponseCallback {

	final HomeFragment fragment;

	OrderAcceptCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONArray array = JSONArray.parseArray(result);
		// A null parse result does nothing.
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JSONObject json = array.getJSONObject(i);
				JSONArray nodes = null;
				String resultKey, resultValue;
				// Node names are matched ignoring case, so resultkey or RESULTKEY are read as
				// well.
				if ("ResultInfo4OrderAccept".equalsIgnoreCase(json.getString("nodeName"))) {
					nodes = json.getJSONArray("nodes");
					for (int j = 0; nodes != null && j < nodes.size(); j++) {
						JSONObject node = nodes.getJSONObject(j);
						if ("resultKey".equalsIgnoreCase(node.getString("nodeName"))) {
							resultKey = node.getString("value");
						} else if ("resultValue".equalsIgnoreCase(node.getString("nodeName"))) {
							resultValue = node.getString("value");
						}
					}
				} else if ("ResWorkItemList".equalsIgnoreCase(json.getString("nodeName"))) {
					nodes = json.getJSONArray("nodes");
					if (nodes == null || nodes.size() == 0) {
						continue;
					}
					for (int j = 0; j < nodes.size(); j++) {
						// A work item without a nodes array is skipped before any map is built for
						// it.
						JSONArray nodes2 = nodes.getJSONObject(j).getJSONArray("nodes");
						if (nodes2 == null) {
							continue;
						}
						Map<String, String> listmap = new HashMap<String, String>();
						for (int k = 0; k < nodes2.size(); k++) {
							JSONObject json2 = nodes2.getJSONObject(k);
							// Both child kinds write into one map, so a nodeName present in both
							// keeps the value from whichever child comes later.
							if ("OrderAccept".equalsIgnoreCase(json2.getString("nodeName"))) {
								JSONArray nodes3 = json2.getJSONArray("nodes");
								// This continue skips only the current child and moves on to its
								// next sibling.
								if (nodes3 == null) {
									continue;
								}
								for (int l = 0; l < nodes3.size(); l++) {
									JSONObject json3 = nodes3.getJSONObject(l);
									listmap.put(json3.getString("nodeName"), json3.getString("value"));
								}
							} else if ("resWorkItem".equalsIgnoreCase(json2.getString("nodeName"))) {
								JSONArray nodes3 = json2.getJSONArray("nodes");
								if (nodes3 == null) {
									continue;
								}
								for (int l = 0; l < nodes3.size(); l++) {
									JSONObject json4 = nodes3.getJSONObject(l);
									listmap.put(json4.getString("nodeName"), json4.getString("value"));
								}
							}
						}
					}
				}
			}
		}
	}
}
