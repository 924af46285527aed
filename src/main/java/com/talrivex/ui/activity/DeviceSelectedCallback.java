/*
 * Parses a paged device query response, a JSON array of named nodes, into the activity's items
 * list and paging fields, then refreshes the list view. allDeviceForJson holds devices whose
 * properties become one map each, allDevicePageInfoForJson sets pageNo and pageTotal, and
 * allDeviceResultForJson gives the result key and message. Rows are only appended here, never
 * cleared.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class DeviceSelectedCallback implements ResponseCallback {

	final GeneralDeviceSelectedActivity activity;

	DeviceSelectedCallback(GeneralDeviceSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONArray arr = JSONObject.parseArray(result);
		// Starts at "-1", so a response without a resultKey of "0" counts as failed; rows it
		// carries are still added and shown, with its message.
		String resultKey = "-1";
		String resultValue = null;
		// A null or empty array stops here with a toast, leaving items and paging untouched.
		if (arr == null || arr.size() == 0) {
			Toast.makeText(activity, "接口返回异常", Toast.LENGTH_SHORT).show();
			return;
		}
		for (int i = 0; i < arr.size(); i++) {
			JSONObject obj = arr.getJSONObject(i);
			JSONArray nodes = null;
			if (obj.get("nodeName").equals("allDeviceForJson")) {
				nodes = obj.getJSONArray("nodes");
				if (nodes == null || nodes.size() <= 0) {
					continue;
				}
				int size = nodes.size();
				// Each child node becomes one row: all property nodes under its sub-nodes merge
				// into one map keyed by lower-cased nodeName, so Name and NAME both land under
				// name and the later one wins.
				for (int j = 0; j < size; j++) {
					JSONArray devices = nodes.getJSONObject(j).getJSONArray("nodes");	//设备属性列表
					if (devices == null || devices.size() <= 0) {
						continue;
					}
					Map<String, String> mapTemp = new HashMap<String, String>();
					int ds = devices.size();
					for (int k = 0; k < ds; k++) {
						JSONArray properties = devices.getJSONObject(k).getJSONArray("nodes");	//设备属性列表
						for (int l = 0; properties != null && l < properties.size(); l++) {
							JSONObject pro = properties.getJSONObject(l);
							String key = pro.getString("nodeName");
							mapTemp.put(key.toLowerCase(), pro.getString("value"));
						}
					}
					activity.items.add((HashMap) mapTemp);
				}
			} else if (obj.get("nodeName").equals("allDevicePageInfoForJson")) {
				nodes = obj.getJSONArray("nodes");
				if (nodes == null || nodes.size() <= 0) {
					continue;
				}
				for (int j = 0; j < nodes.size(); j++) {
					JSONObject result2Json = (JSONObject) nodes.get(j);
					if (result2Json.get("nodeName").equals("PageNo")) {
						// PageNo and rowCount are matched case-sensitively, and their values are
						// converted with ValueConverter.toInt.
						activity.pageNo = ValueConverter.toInt(result2Json.get("value"));
					} else if (result2Json.get("nodeName").equals("rowCount")) {
						activity.pageTotal = ValueConverter.toInt(result2Json.get("value"));
					}
				}
			}else if (obj.get("nodeName").equals("allDeviceResultForJson")) {
				nodes = obj.getJSONArray("nodes");
				for (int j = 0; j < nodes.size(); j++) {
					JSONObject result2Json = nodes.getJSONObject(j);
					if (result2Json.get("nodeName").equals("resultKey")) {
						resultKey = result2Json.getString("value");
					} else if (result2Json.get("nodeName").equals("resultValue")) {
						resultValue = result2Json.getString("value");
					}
				}
			}
		}
		//0代表成功
		if ("0".equalsIgnoreCase(resultKey)) {
			PageBuilder.setListData(activity.listView, activity.items);
			//根据上次查询的总记录数和当次调用接口传的每页显示的记录数
			if (activity.pageTotal <= activity.pageNo * 10) {
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			PageBuilder.setListData(activity.listView, activity.items); // 设置查询结果列表数据
			 // A zero row count adds an informational toast over the empty list.
			 if (activity.pageTotal == 0) {
				 AlertDialog.makeToast(activity.getApplicationContext(),
						 AlertDialog.MsgType.INFO, "没有对应的记录").show();
			 }
		} else {
			// On failure the list is still refreshed with any rows just added, and the message is
			// toasted only when non-empty.
			PageBuilder.setListData(activity.listView, activity.items);
			if (resultValue != null && resultValue.length() > 0) {
				Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
