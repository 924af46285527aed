/*
 * Parses a station query response and updates the owning StationSelectActivity's paging fields,
 * list footer and result rows. On success (resultKey "0") it reads the paging info, appends each
 * station object as a map to activity.results and refreshes the adapter. On any other key it shows
 * resultValue as an error toast and hides the footer.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map.Entry;

/**
 * 描述：
 *   局站包询结果监听类
 */
class StationQueryListener implements ResponseCallback {

	final StationSelectActivity activity;

	StationQueryListener(StationSelectActivity stationSelectActivity) {
		this.activity = stationSelectActivity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject responseNode = JSONObject.parseObject(result);
		
		JSONObject resultForJson = responseNode.getJSONObject("resultForJson");
		// Both default to empty strings, so a missing resultKey falls into the error branch and a
		// missing resultValue gives an empty toast.
		String resultKey = "";
		String resultValue = "";
		if (resultForJson.containsKey("resultKey")) {
			resultKey = resultForJson.getString("resultKey");
		}
		if (resultForJson.containsKey("resultValue")) {
			resultValue = resultForJson.getString("resultValue");
		}

		if ("0".equalsIgnoreCase(resultKey)) {
			JSONObject pageInfoForJson = responseNode
					.getJSONObject("pageInfoForJson");
			// 如果查询结果包含页信息
			if (pageInfoForJson != null) {

				if (pageInfoForJson.containsKey("pageNo")) {
					activity.pageNo = Integer.valueOf(pageInfoForJson.getString("pageNo"));
				}
				if (pageInfoForJson.containsKey("rowCount")) {
					activity.totalCount = Integer.valueOf(pageInfoForJson.getString("rowCount"));
				}
				// The footer hides once every row is loaded. With pageSize 10 and pageNo 3,
				// rowCount 25 gives 25 <= 30, so GONE; rowCount 31 gives RESET, so another page
				// can still load.
				if (activity.totalCount <= activity.pageNo * activity.pageSize) {
					activity.resultList
							.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				} else {
					activity.resultList
							.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				}
				if (activity.totalCount == 0) {
					AlertDialog.makeToast(
							activity.getApplicationContext(),
							MsgType.INFO, "没有对应的记录").show();
				}
			}
			// Stations are read even when page info is absent. Rows are appended rather than
			// replaced, so earlier pages stay in the list, and objects with no entries are
			// skipped.
			JSONArray stationNodes = responseNode
					.getJSONArray("stationForJson");
			if (stationNodes != null && stationNodes.size() >= 1) {
				for (int i = 0; i < stationNodes.size(); i++) {
					JSONObject localNetInfo = stationNodes.getJSONObject(i);
					HashMap net = new HashMap();
					for (Entry<String, Object> entry : localNetInfo.entrySet()) {
						net.put(entry.getKey(), entry.getValue());
					}
					if (net.size() > 0) {
						activity.results.add(net);
					}
				}
				activity.resultAdapter.notifyDataSetChanged();
			}

		} else {
			Toast toast = AlertDialog.makeToast(
					activity.getApplicationContext(), MsgType.ERROR,
					resultValue);
			toast.show();
			activity.resultList
					.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);

		}
	}
}
