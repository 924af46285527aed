/*
 * Consumes one page of room query results. A "1" resultKey in resultForJson shows the server
 * message. Paging numbers from pageInfoForJson are copied into the activity and decide whether the
 * list footer allows loading more. Each roomForJson entry is appended to dataLst as a row map and
 * the list view is rebound. Rows are added to whatever dataLst already holds and never replace it.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryDeviceResultCallback implements ResponseCallback {
	final DeviceCheckActivity activity;

	QueryDeviceResultCallback(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Log.e("result====", result.toString());
		JSONObject pObject = JSONObject.parseObject(result);
		JSONObject jObject = pObject.getJSONObject("resultForJson");
		String resultKey = "";
		String resultValue = "";
		if (jObject.containsKey("resultKey")) {
			resultKey = jObject.getString("resultKey");
		}
		if (jObject.containsKey("resultValue")) {
			resultValue = jObject.getString("resultValue");
		}
		// The error toast does not stop processing; paging data and any rows in the same reply are
		// still applied.
		if ("1".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
		}
		JSONObject pageObject = pObject.getJSONObject("pageInfoForJson");
		if (pageObject != null) {
			if (pageObject.containsKey("pageNo")) {
				// Each paging field is overwritten only when present, so missing ones keep the
				// activity's previous values.
				activity.pageNo = Integer.valueOf(pageObject.getString("pageNo"));
			}
			if (pageObject.containsKey("pageSize")) {
				activity.pageCount = Integer.valueOf(pageObject.getString("pageSize"));
			}
			if (pageObject.containsKey("rowCount")) {
				activity.count = Integer.valueOf(pageObject.getString("rowCount"));
			}
			// The footer hides once all rows are covered: rowCount 45, pageNo 3, pageSize 20 gives
			// 45 <= 60, so GONE; at pageNo 2, 45 > 40 keeps it in RESET for another load.
			if (activity.count <= (activity.pageNo * activity.pageCount)) {
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			if (activity.count == 0)
				AlertDialog.makeToast(activity.getApplicationContext(), MsgType.INFO, "没有对应的记录").show();
		}
		JSONArray deviceObj = pObject.getJSONArray("roomForJson");
		if (deviceObj != null && deviceObj.size() >= 1) {
			JSONObject mosJson;
			Map<String, Object> msMap;
			for (int i = 0; i < deviceObj.size(); i++) {
				mosJson = deviceObj.getJSONObject(i);
				msMap = new HashMap<String, Object>();
				if (mosJson.containsKey("name"))
					msMap.put("device_name", mosJson.getString("name"));
				if (mosJson.containsKey("id"))
					msMap.put("id", mosJson.getString("id"));
				if (mosJson.containsKey("stationCode"))
					msMap.put("stationCode", mosJson.getString("stationCode"));
				// Every JSON key is also copied under its lower-cased name, so the raw value under
				// "id" replaces the string put just before, and "stationCode" appears again as
				// "stationcode".
				for (String key : mosJson.keySet()) {
					msMap.put(key.toLowerCase(), mosJson.get(key));
				}
				// jsonInfo holds the JSONObject itself; select_ck and detail are drawable resource
				// ids for the row's checkbox and detail icon.
				msMap.put("jsonInfo", mosJson);
				msMap.put("select_ck", R.drawable.checkbox_normal);
				msMap.put("detail", R.drawable.new_mos_detail);
				activity.dataLst.add(msMap);
			}
			PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
		}
	}
}
