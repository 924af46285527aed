/*
 * Applies a facility node query reply to the owner the same way FacilityNodeQueryCallback does.
 * Status, paging totals and rows are read from facilityNodeQueryRsp, and rows are appended to
 * items as string maps. The footer is set to RESET_STATE while pageInfo has a next page and to
 * GONE_STATE otherwise.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

/**
 * 设施节点查询回调
 */
class FacilityNodeQueryPageCallback implements ResponseCallback {

	final DevicePrintPresenter owner;

	FacilityNodeQueryPageCallback(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonResult = JSONObject.parseObject(result);
		jsonResult = jsonResult.getJSONObject("facilityNodeQueryRsp");
		JSONObject resultMap = jsonResult.getJSONObject("resultForJson");
		String resultKey = resultMap.getString("resp_code");
		String resultValue = resultMap.getString("resp_desc");
		// An error toast appears only for resp_code "1"; any other code falls through without a
		// message.
		if ("1".equalsIgnoreCase(resultKey)) {
			android.widget.Toast ad = AlertDialog.makeToast(owner.context, MsgType.ERROR, resultValue);
			ad.show();
		}
		JSONObject pageInfos = jsonResult.getJSONObject("pageInfoForJson");
		if (pageInfos != null) {
			if (pageInfos.containsKey("pageSum")) {
				owner.pageInfo.setPageCount(Integer.valueOf(pageInfos.getString("pageSum")));
			}
			if (pageInfos.containsKey("rowCount")) {
				owner.pageInfo.setCount(Integer.valueOf(pageInfos.getString("rowCount")));
			}
		}
		JSONArray array = jsonResult.getJSONArray("facilityNodeInfo");
		// A null or empty facilityNodeInfo toasts and returns before the footer and adapter
		// update.
		if (array == null || array.size() < 1) {
			Toast.makeText(owner.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
			return;
		}
		for (int i = 0; i < array.size(); i++) {
			JSONObject json = array.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			for (String key : json.keySet()) {
				// The deviceId alias holds the facilityNodeId value; a row with {facilityNodeId:
				// "7"} gains deviceId "7". A row lacking facilityNodeId gets no deviceId.
				if (json.containsKey("facilityNodeId")) {
					map.put("deviceId", json.getString("facilityNodeId"));
				}
				map.put(key, json.getString(key));
			}
			owner.items.add(map);
		}
		if (owner.pageInfo.hasNextPage()) {
			owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
		} else {
			owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
		}
		owner.deviceAdapter.notifyDataSetChanged();
	}

}
