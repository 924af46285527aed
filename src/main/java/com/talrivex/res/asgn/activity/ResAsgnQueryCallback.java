/*
 * Parses a query reply that is a JSON array of named node groups. A result_info group supplies
 * resp_code and resp_desc, and any code other than 0 shows the description as a toast. Each entry
 * of a reason_list group is flattened from its child nodes into a name-to-value row and appended
 * to the activity's failData list. Groups with other names are skipped.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源分配查询回调方法
 */
class ResAsgnQueryCallback implements ResponseCallback {
	final ResAsgn4NMActivity activity;

	ResAsgnQueryCallback(ResAsgn4NMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		JSONArray resArray = JSONArray.parseArray(response);
		// A null or empty array shows a warning, and nothing is added to failData.
		if (resArray == null || resArray.size() < 1) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "查询信息为空！")
					.show();
			return;
		}

		for (int i = 0; i < resArray.size(); i++) {
			JSONObject labelGroupObject = resArray.getJSONObject(i);
			String nodeName = labelGroupObject.getString("nodeName");

			if ("result_info".equalsIgnoreCase(nodeName)) {
				// 查询结果
				JSONArray resultObjectArray = labelGroupObject
						.getJSONArray("nodes");

				// Both start empty, so a group without resp_code is not equal to 0 and shows a
				// toast with an empty or found description.
				String code = "";
				String desc = "";
				for (int j = 0; j < resultObjectArray.size(); j++) {
					JSONObject reslutObject = resultObjectArray.getJSONObject(j);
					String mapName = reslutObject.getString("nodeName");
					if ("resp_code".equalsIgnoreCase(mapName)) {
						code = reslutObject.getString("value");
					} else if ("resp_desc".equalsIgnoreCase(mapName)) {
						desc = reslutObject.getString("value");
					}
				}

				if (!"0".equals(code)) {
					AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
							desc).show();
				}
			} else if ("reason_list".equalsIgnoreCase(nodeName)) {
				JSONArray nodeArray = labelGroupObject.getJSONArray("nodes");

				// An empty reason_list warns but uses continue, so later groups in the array are
				// still processed.
				if (nodeArray == null || nodeArray.size() == 0) {
					AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
							"查询的信息为空！").show();
					continue;
				}
				for (int j = 0; j < nodeArray.size(); j++) {
					JSONObject node = nodeArray.getJSONObject(j);
					JSONArray labelArray = node.getJSONArray("nodes");
					// Child nodes with the same nodeName overwrite each other in the row, and the
					// last one wins.
					Map<String, String> row = new HashMap<String, String>();
					for (int k = 0; k < labelArray.size(); k++) {
						JSONObject jsonLabel = labelArray.getJSONObject(k);
						String key = jsonLabel.getString("nodeName");
						String value = jsonLabel.getString("value");
						row.put(key, value);
					}
					activity.failData.add(row);
				}

			}
		}

	}

}
