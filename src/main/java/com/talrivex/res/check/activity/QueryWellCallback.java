/*
 * Consumes one page of well query results with the same flow as the room query. A "1" resultKey
 * shows the server message without stopping. pageInfoForJson updates pageNo, pageCount, count and
 * the footer state. Each wellForJson entry becomes a row map appended to dataLst, and the list
 * view is then rebound.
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

class QueryWellCallback implements ResponseCallback {
	final DeviceCheckActivity activity;

	QueryWellCallback(DeviceCheckActivity activity) {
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
		if ("1".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
		}
		JSONObject pageObject = pObject.getJSONObject("pageInfoForJson");
		// Without pageInfoForJson, the previous paging values and footer state are kept and no
		// empty-result toast appears.
		if (pageObject != null) {
			if (pageObject.containsKey("pageNo")) {
				activity.pageNo = Integer.valueOf(pageObject.getString("pageNo"));
			}
			if (pageObject.containsKey("pageSize")) {
				activity.pageCount = Integer.valueOf(pageObject.getString("pageSize"));
			}
			if (pageObject.containsKey("rowCount")) {
				activity.count = Integer.valueOf(pageObject.getString("rowCount"));
			}
			// E.g. rowCount 25, pageNo 2, pageSize 10 gives 25 > 20, so the footer stays in RESET
			// for a third page.
			if (activity.count <= (activity.pageNo * activity.pageCount)) {
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			// A rowCount of 0 adds a no-matching-records toast; this check runs only when the page
			// object is present.
			if (activity.count == 0)
				AlertDialog.makeToast(activity.getApplicationContext(), MsgType.INFO, "没有对应的记录").show();
		}
		JSONArray deviceObj = pObject.getJSONArray("wellForJson");
		if (deviceObj != null && deviceObj.size() >= 1) {
			JSONObject mosJson;
			Map<String, Object> msMap;
			for (int i = 0; i < deviceObj.size(); i++) {
				mosJson = deviceObj.getJSONObject(i);
				msMap = new HashMap<String, Object>();
				// Unlike the room callback, only name (as device_name) and id are copied; other
				// fields remain reachable only through jsonInfo.
				if (mosJson.containsKey("name"))
					msMap.put("device_name", mosJson.getString("name"));
				if (mosJson.containsKey("id"))
					msMap.put("id", mosJson.getString("id"));
				msMap.put("jsonInfo", mosJson);
				msMap.put("select_ck", R.drawable.checkbox_normal);
				msMap.put("detail", R.drawable.new_mos_detail);
				activity.dataLst.add(msMap);
			}
			PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
		}

	}

}
