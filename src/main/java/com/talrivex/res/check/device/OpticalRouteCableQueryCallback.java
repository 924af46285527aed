/*
 * Handles the queryCableByConnId response for OpticalTopoRouteFragment. A result code other than
 * "0" shows the server's message. On success it collects every cableId and opens the map screen
 * through an implicit intent that carries the ids, the returned cable layer and a fixed layer
 * list. An empty or absent cable list shows a failure toast instead.
 */
package com.talrivex.res.check.device;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class OpticalRouteCableQueryCallback implements ResponseCallback {
	final OpticalTopoRouteFragment fragment;

	OpticalRouteCableQueryCallback(OpticalTopoRouteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		// Expects queryCableByConnIdRsp and its resultInfo to be present, because each level is
		// dereferenced without a null check.
		JSONObject jsonObject = JSONObject.parseObject(result);
		JSONObject cableResultObject = jsonObject
				.getJSONObject("queryCableByConnIdRsp");
		JSONObject cableResultInfo = cableResultObject
				.getJSONObject("resultInfo");
		String code = cableResultInfo.getString("ResultKey");
		String msg = cableResultInfo.getString("ResultValue");
		// The code is compared as text, ignoring case, so only the string "0" counts as success.
		if (!"0".equalsIgnoreCase(code)) {
			AlertDialog.makeToast(fragment.activity, MsgType.INFO, msg).show();

		} else {
			String layer = cableResultObject.getString("cableLayer");
			JSONArray cableArray = cableResultObject.getJSONArray("cableInfo");

			if (cableArray != null && cableArray.size() > 0) {
				// Ids keep the order of cableInfo, so three entries give a three-element array.
				String[] cableIds = new String[cableArray.size()];
				for (int i = 0; i < cableArray.size(); i++) {
					cableIds[i] = cableArray.getJSONObject(i).getString(
							"cableId");
				}

				// Implicit action: if no activity handles it, startActivity throws
				// ActivityNotFoundException, which the catch reports with a toast.
				Intent intent = new Intent("rms_res_arcgis");
				intent.putExtra("isShowInRes", true);
				try {
					intent.putExtra("resIds", cableIds);
					intent.putExtra("resLayer", layer);
					intent.putExtra("showLayers", new int[] { 1, 3, 4, 7, 8,
							12, 13 });
					fragment.activity.startActivity(intent);
				} catch (Exception e) {
					AlertDialog.makeToast(fragment.activity, MsgType.INFO,
							"地图界面打开失败!").show();
				}
			} else {
				AlertDialog.makeToast(fragment.activity, MsgType.INFO,
						"光缆段ID获取失败!").show();
			}
		}
	}
}
