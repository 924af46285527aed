/*
 * Consumes one page of optical segment query results. An error key of "1" in opticalResultForJson
 * shows the server message and skips the rest. Otherwise paging numbers from
 * opticalPageInfoForJson set the footer state. Each opticalSegmentForJson entry is appended to
 * dataLst as a row map, and the list view is then rebound.
 */
package com.talrivex.res.check.activity;

import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class QueryOpticalSegmentCallback implements ResponseCallback {
	final DeviceCheckActivity activity;

	QueryOpticalSegmentCallback(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject hjeJson = JSONObject.parseObject(result);
		JSONObject jObject = hjeJson.getJSONObject("opticalResultForJson");
		String resultKey = "";
		String resultValue = "";
		if (jObject.containsKey("resultKey")) {
			resultKey = jObject.getString("resultKey");
		}
		if (jObject.containsKey("resultValue")) {
			resultValue = jObject.getString("resultValue");
		}
		// Unlike the room and well queries, an error here returns without touching paging or rows.
		if ("1".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
		} else {
			// Non-error replies must carry opticalPageInfoForJson, since it is read here without a
			// null check.
			JSONObject pageObject = hjeJson.getJSONObject("opticalPageInfoForJson");
			if (pageObject.containsKey("pageNo")) {
				activity.pageNo = Integer.valueOf(pageObject.getString("pageNo"));
			}
			if (pageObject.containsKey("pageSize")) {
				activity.pageCount = Integer.valueOf(pageObject.getString("pageSize"));
			}
			if (pageObject.containsKey("rowCount")) {
				activity.count = Integer.valueOf(pageObject.getString("rowCount"));
			}
			// E.g. rowCount 10, pageNo 1, pageSize 10 gives 10 <= 10, so the footer is hidden;
			// rowCount 11 would keep it in RESET.
			if (activity.count <= (activity.pageNo * activity.pageCount)) {
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			JSONArray opticalArray = hjeJson.getJSONArray("opticalSegmentForJson");
			if (opticalArray != null && opticalArray.size() >= 1) {
				JSONObject tpObj;
				Map<String, Object> mjsonMap;
				for (int i = 0; i < opticalArray.size(); i++) {
					tpObj = opticalArray.getJSONObject(i);
					mjsonMap = new HashMap<String, Object>();
					// 非9.0版本用code作名称, 9.0版本用name字段
					if (tpObj.containsKey("code") && !"9.0".equalsIgnoreCase(SysUser.getServerCode())) {
						mjsonMap.put("device_name", tpObj.getString("code"));
					}
					// If the field for the current server code is absent, the row gets no
					// device_name, although the raw code or name still lands under its lower-cased
					// key below.
					if (tpObj.containsKey("name") && "9.0".equalsIgnoreCase(SysUser.getServerCode())) {
						mjsonMap.put("device_name", tpObj.getString("name"));
					}
					if (tpObj.containsKey("id")) {
						mjsonMap.put("id", tpObj.getString("id"));
					}
					for (String key : tpObj.keySet()) {
						mjsonMap.put(key.toLowerCase(), tpObj.get(key));
					}
					mjsonMap.put("select_ck", R.drawable.checkbox_normal);
					mjsonMap.put("detail", R.drawable.new_mos_detail);
					// jsonInfo is stored as JSON text here, while the room and well callbacks
					// store the JSONObject, so the type under this key depends on which query
					// filled the list.
					mjsonMap.put("jsonInfo", tpObj.toString());
					activity.dataLst.add(mjsonMap);
				}
				PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
			}
		}
	}
}
