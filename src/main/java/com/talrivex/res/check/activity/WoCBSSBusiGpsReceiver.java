/*
 * Receives the station query reply started by WoCBSSBusiHandler and turns the jz_list entries into
 * StationInfoItemBean objects. It then stores them in the cache and opens the DialogResInfo picker
 * for the handler's fragment. A result_info node with resp_code 1, or an empty jz_list, shows a
 * warning and stops before anything is cached. Any exception during parsing or caching is caught
 * and reported as a parse-failure warning.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.bean.StationInfoItemBean;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

class WoCBSSBusiGpsReceiver implements ResponseCallback {
	final WoCBSSBusiHandler owner;

	WoCBSSBusiGpsReceiver(WoCBSSBusiHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {

		// Collects one bean per jz_list entry, and it stays empty but is still cached when the
		// reply has no jz_list node.
		List list = new ArrayList();
		try {
			JSONArray jarray = JSONObject.parseArray(response);
			if (jarray != null && jarray.size() > 0) {
				String rspCode = "";
				String rspMsg = "";
				for (int i = 0; i < jarray.size(); i++) {
					JSONObject jobj = jarray.getJSONObject(i);
					if ("result_info".equals(jobj.getString("nodeName"))) {
						JSONArray jarray2 = jobj.getJSONArray("nodes");
						for (int j = 0; j < jarray2.size(); j++) {
							JSONObject jobj2 = jarray2.getJSONObject(j);
							if ("resp_code".equals(jobj2.getString("nodeName"))) {
								rspCode = jobj2.getString("value");
							}
							if ("resp_desc".equals(jobj2.getString("nodeName"))) {
								rspMsg = jobj2.getString("value");
							}
						}
						// Nodes are handled in array order, so beans from a jz_list that comes
						// before result_info are discarded when the code is 1.
						if ("1".equals(rspCode)) {
							AlertDialog.makeToast(this.owner.fragment.getActivity(),
									AlertDialog.MsgType.WARN, rspMsg).show();
							return;
						}
					} else if ("jz_list".equals(jobj.getString("nodeName"))) {
						JSONArray jarray3 = jobj.getJSONArray("nodes");
						if (jarray3.size() == 0) {
							AlertDialog.makeToast(this.owner.fragment.getActivity(),
									AlertDialog.MsgType.WARN, "查询的信息为空！").show();
							return;
						}
						for (int j = 0; j < jarray3.size(); j++) {
							JSONObject jobj3 = jarray3.getJSONObject(j);
							JSONArray jarray4 = jobj3.getJSONArray("nodes");
							StationInfoItemBean stationinfoitem = new StationInfoItemBean();
							// Each entry's nodes map id0, bm and mc onto the bean and other node
							// names are ignored, so nodes id0=7, bm=A and mc=B give a bean with id
							// 7, bm A and mc B.
							for (int k = 0; k < jarray4.size(); k++) {
								JSONObject jobj4 = jarray4.getJSONObject(k);
								if ("id0".equals(jobj4.getString("nodeName"))) {
									stationinfoitem.setStationId(jobj4.getString("value"));
								} else if ("bm".equals(jobj4.getString("nodeName"))) {
									stationinfoitem.setStationBm(jobj4.getString("value"));
								}

								else if ("mc".equals(jobj4.getString("nodeName"))) {
									stationinfoitem.setStationMc(jobj4.getString("value"));
								}

							}
							list.add(stationinfoitem);
						}
					}
				}
			}
			// 将局站信息写入缓存
			CacheHelper cacheHelper = CacheHelper.getInstance(this.owner.fragment.getActivity()
					.getApplicationContext());
			// saveList is passed true as its third argument, and the picker opens only when it
			// returns exactly 1; on any other count nothing further happens.
			int count = cacheHelper.saveList(StationInfoItemBean.class, list, true);
			// 跳转到局站信息选择页面，展示数据
			if (count == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("arrayID", this.owner.arrayId);
				// The bundle matches the one WoCBSSBusiHandler.onClick builds on its direct path,
				// so the picker sees the same extras either way, and the fragment's spinnerClickID
				// is set before launch.
				this.owner.fragment.spinnerClickID = this.owner.spinnerClickId;
				bundle.putInt("resultCode", 100);
				bundle.putString("titleName", this.owner.titleName);
				bundle.putString("keyNodeName", this.owner.keyNodeName);
				bundle.putString("valueNodeName", this.owner.valueNodeName);

				Intent intent = new Intent(this.owner.fragment.getActivity(),
						DialogResInfo.class);
				intent.putExtras(bundle);
				this.owner.fragment.startActivityForResult(intent, 100);
			}
		} catch (Exception e) {
			// The stack trace goes to the log and the user sees only a generic parse-failure
			// warning, with no picker opened.
			e.printStackTrace();
			AlertDialog.makeToast(this.owner.fragment.getActivity(),
					AlertDialog.MsgType.WARN, "查询结果解析失败！").show();
		}

	}

}
