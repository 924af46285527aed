/*
 * Sets the rms_res_asgn badge on each function page from a work order summary. The badge shows num
 * minus the item count of the woType entry whose atomRsId is 301 and workItemType is 504. An empty
 * woType array shows a warning toast and leaves the badges unchanged.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class WorkOrderCountCallback implements ResponseCallback {

	final HomeFragment fragment;

	WorkOrderCountCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject obj = JSONObject.parseObject(result);
		// The map is shared across entries and cleared before each one, so a missing key reads as
		// null.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		if (obj != null) {
			// num is converted with ValueConverter.toInt, and that total alone decides whether
			// badges are shown.
			int count = ValueConverter.toInt(obj.getString("num"));
			JSONArray jsonArray = obj.getJSONArray("woType");
			if (jsonArray == null || jsonArray.size() == 0) {
				AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "工单数为空！").show();
				return;
			}
			int rsgAsgnWorknum = 0;
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject obj1 = jsonArray.getJSONObject(i);
				hashMap.clear();
				// Keys are matched ignoring case but stored under fixed names, so ATOMRSID is read
				// as atomRsId.
				for (String key : obj1.keySet()) {
					if ("atomRsId".equalsIgnoreCase(key)) {
						hashMap.put("atomRsId", obj1.getString(key));
					} else if ("workItemType".equalsIgnoreCase(key)) {
						hashMap.put("workItemType", obj1.getString(key));
					} else if ("resWorkItemNum".equalsIgnoreCase(key)) {
						hashMap.put("resWorkItemNum", obj1.getString(key));
					}
				}
				String atomRsId = hashMap.get("atomRsId");
				String workItemType = hashMap.get("workItemType");
				int resWorkItemNum = ValueConverter.toInt(hashMap.get("resWorkItemNum"));
				// When several entries match, the last one wins; with none, 0 is subtracted.
				if ("301".equalsIgnoreCase(atomRsId)
						&& "504".equalsIgnoreCase(workItemType)) {
					rsgAsgnWorknum = resWorkItemNum;
				}
			}
			for (int j = 0; j < fragment.funcNavPageList.size(); j++) {
				TextView tv = (TextView) fragment.funcNavPageList.get(j).findViewWithTag("rms_res_asgn");
				if (tv == null) {
					continue;
				}
				// num 12 with a match of 4 shows 8, and num 4 with a match of 4 still shows 0, but
				// num 0 always hides the badge.
				if (count > 0) {
					String text = (count - rsgAsgnWorknum) + "";
					tv.setText(text);
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setText("");
					tv.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
