/*
 * Parses the query response, a JSON array of nodes that each carry a "nodeName", and fills the
 * activity's itemList from it. In a "result_info" node, any "resp_code" other than "0" shows
 * "resp_desc" in a toast. An "addr_sub_type_list" node gives one map per child, built from that
 * child's own name/value nodes. After such a node the list adapter is refreshed, and an empty or
 * missing response shows a fixed warning toast instead.
 */
package com.talrivex.res.grid.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class CommunitySelectResponseHandler implements ResponseCallback {
	final CommunitySelectActivity activity;

	CommunitySelectResponseHandler(CommunitySelectActivity communityselectactivity) {
		activity = communityselectactivity;
	}

	@Override
	public void onComplete(String s) {
		JSONArray jsonArray = JSONArray.parseArray(s);
		if (jsonArray != null && jsonArray.size() >= 1) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if ("result_info".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
					JSONArray jsonArray1 = jsonObject.getJSONArray("nodes");
					String s1 = "";
					String s2 = "";
					for (int j = 0; j < jsonArray1.size(); j++) {
						JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
						if ("resp_code".equalsIgnoreCase(jsonObject2.getString("nodeName")))
							s1 = jsonObject2.getString("value");
						else if ("resp_desc".equalsIgnoreCase(jsonObject2.getString("nodeName")))
							s2 = jsonObject2.getString("value");
					}

					// Only the exact string "0" counts as success. A missing code stays "" and so
					// also shows the toast, whose text is then "" if "resp_desc" is missing too.
					if (!"0".equals(s1))
						AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, s2).show();
				} else
					if ("addr_sub_type_list".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
						JSONArray jsonArray2 = jsonObject.getJSONArray("nodes");
						if (jsonArray2 != null && jsonArray2.size() != 0) {
							for (int k = 0; k < jsonArray2.size(); k++) {
								JSONArray jsonObject1 = jsonArray2.getJSONObject(k).getJSONArray("nodes");
								HashMap hashMap = new HashMap();
								for (int l = 0; l < jsonObject1.size(); l++) {
									JSONObject jsonArray3 = jsonObject1.getJSONObject(l);
									hashMap.put(jsonArray3.getString("nodeName"), jsonArray3.getString("value"));
								}

								// Each row gets the flag that the adapter unboxes, so every row
								// starts unselected.
								hashMap.put("isSelected", Boolean.valueOf(false));
								// Rows are appended, so a second response adds to itemList instead
								// of replacing it.
								activity.itemList.add(hashMap);
							}

							activity.listAdapter.notifyDataSetChanged();
						} else {
							AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "\u67E5\u8BE2\u7684\u4FE1\u606F\u4E3A\u7A7A\uFF01").show();
						}
					}

			}

		} else {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "\u67E5\u8BE2\u4FE1\u606F\u4E3A\u7A7A\uFF01").show();
		}
	}
}
