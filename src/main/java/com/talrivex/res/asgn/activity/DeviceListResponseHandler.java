/*
 * Turns a JSON device-query response into list rows for DeviceSelectedActivity. On success, each
 * entry of datas becomes a HashMap appended to the activity's dataLst, and pageInfo drives the
 * footer state and the rebind. A failure key or a missing resultInfo only toasts the message.
 */
package com.talrivex.res.asgn.activity;

import android.widget.AbsListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class DeviceListResponseHandler implements ResponseCallback {
	final DeviceSelectedActivity activity;

	DeviceListResponseHandler(DeviceSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String ret) {
		JSONObject resultJson = JSONObject.parseObject(ret);
		// With no resultInfo the defaults count the response as failure ("1") with an empty
		// message. A resultInfo without resultKey gives null, which fails the check below and is
		// handled as success.
		String resultKey = "1", resultValue = "";
		JSONObject resultInfo = resultJson.getJSONObject("resultInfo");
		if (resultInfo != null) {
			resultKey = resultInfo.getString("resultKey");
			resultValue = resultInfo.getString("resultValue");
		}
		if ("1".equalsIgnoreCase(resultKey)) {
			Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
		} else {
			JSONArray jsonArray = resultJson.getJSONArray("datas");
			if (jsonArray == null || jsonArray.size() == 0) {
				AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "查询的信息为空！").show();
			}

			for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				HashMap<String, Object> item = new HashMap<String, Object>();
				// id and name keep their raw values under device_id and device_name; every other
				// key is stored as its string form.
				for (String key : obj.keySet()) {
					if ("id".equalsIgnoreCase(key)) {
						item.put("device_id", obj.get(key));
					} else if ("name".equalsIgnoreCase(key)) {
						item.put("device_name", obj.get(key));
					} else {
						item.put(key, obj.getString(key));
					}
				}
				item.put("icon".toLowerCase(),
						com.talrivex.res.asgn.R.drawable.new_mos_detail);
				activity.dataLst.add(item);
			}
			JSONObject pageInfo = resultJson.getJSONObject("pageInfo");
			if (pageInfo != null) {
				int pageSize = pageInfo.getIntValue("pageSize");
				// Footer is hidden while pageNo is below the pageSize value, e.g. pageNo 1 and
				// pageSize 10 gives GONE_STATE; otherwise it is reset.
				if (activity.pageNo < pageSize) {
					activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				} else {
					activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				}
				// Appended rows reach the list only through this call, so without pageInfo they
				// stay in dataLst unbound.
				PageBuilder.setListData((AbsListView) activity.listView, activity.dataLst);
				if (pageSize == 0) {
					AlertDialog.makeToast(activity.getApplicationContext(),
							AlertDialog.MsgType.INFO, "没有对应的记录").show();
				}
			}
		}
	}
}
