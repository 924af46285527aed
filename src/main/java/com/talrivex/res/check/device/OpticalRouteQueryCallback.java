/*
 * Handles the route query response for OpticalTopoRouteFragment. A missing or empty resultInfo, or
 * a ResultKey other than "0", ends with a toast. On success it stores the connection id and spec
 * id on the fragment, copies each routeInfo entry into a string map appended to routeInfoList, and
 * then draws. For province code "TJ" the rows are grouped by subSeq for a TJOpticalToPoFragment
 * view; otherwise the fragment builds topology nodes and draws them.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.fragment.TJOpticalToPoFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class OpticalRouteQueryCallback implements ResponseCallback {
	final OpticalTopoRouteFragment fragment;

	OpticalRouteQueryCallback(OpticalTopoRouteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonObject = JSONObject.parseObject(result);
		JSONObject routeByIdRsp = jsonObject
				.getJSONObject("queryRouteByIdRsp");
		JSONObject routeResultInfo = routeByIdRsp.getJSONObject("resultInfo");

		if (routeResultInfo == null || routeResultInfo.isEmpty()) {
			// 请求失败，连成友好提示
			Toast.makeText(fragment.activity.getApplicationContext(), "查询失败！", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (!"0".equalsIgnoreCase(routeResultInfo.getString("ResultKey"))) {
			// 请求失败，连成友好提示
			Toast.makeText(fragment.activity.getApplicationContext(),
					routeResultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
		} else {
			// These two values are what checkAndQueryCable later validates before it sends a cable
			// query.
			fragment.connectorId = StringUtil.asString(routeByIdRsp
					.getString("logicConnId"));// 光路ID
			fragment.logicConnSpecId = StringUtil.asString(routeByIdRsp
					.getString("logicConnSpecId"));// 光路规格

			JSONArray routeDataArrays = routeByIdRsp.getJSONArray("routeInfo");
			if (routeDataArrays != null) {
				HashMap<String, String> mapTemp;

				for (int i = 0; i < routeDataArrays.size(); i++) {
					mapTemp = new HashMap<String, String>();

					JSONObject jsonData = routeDataArrays.getJSONObject(i);

					for (String key : jsonData.keySet()) {
						// Every value is stored in its string form, so later code compares text
						// only.
						mapTemp.put(key, jsonData.getString(key));
					}

					// This appends, and loadData clears routeInfoList before each request, so rows
					// do not pile up across reloads.
					fragment.routeInfoList.add(mapTemp);
				}

			}

			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
				if (fragment.routeView instanceof TJOpticalToPoFragment) {
					((TJOpticalToPoFragment) fragment.routeView).drawToPoView(fragment
							.groupBySubSeq());
				}
			} else {
				// buildTopoData must run first, because it fills topoItems and linkList, which
				// drawTopo reads.
				fragment.buildTopoData();
				fragment.drawTopo();
			}
		}
	}
}
