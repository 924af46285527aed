/*
 * Parses a JSON array of named nodes. The result_info node supplies a response code and
 * description, and each row under circuit_cust_list becomes one map appended to the fragment's
 * segLst. When the code is "0", the list is bound to the fragment's listView; otherwise the
 * description appears as a short toast.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

class CircuitListCallback implements ResponseCallback {
	final CircuitRouterFragment fragment;

	CircuitListCallback(CircuitRouterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String jsonStr) {
		// These defaults mean a response without result_info counts as success with an empty
		// description.
		String respCode = "0";
		String respDesc = "";
		JSONArray array = JSONObject.parseArray(jsonStr);

		// result_info carries the response code/description, circuit_cust_list the segment rows
		if ((null != array) && (array.size() > 0)) {
			int i = array.size();
			for (int j = 0; j < i; j++) {
				JSONObject nodes = array.getJSONObject(j);
				String nodeName = nodes.getString("nodeName");
				if (!("result_info".equalsIgnoreCase(nodeName))) {
					if (!("circuit_cust_list".equalsIgnoreCase(nodeName)))
						continue;
					JSONArray nodesArray = nodes.getJSONArray("nodes");
					if ((null == nodesArray) || (nodesArray.size() <= 0))
						continue;

					int size = nodesArray.size();
					for (int i1 = 0; i1 < size; ++i1) {
						// Each row's fields become one map with lowercased keys, so "CUST_NAME"
						// and "cust_name" collide and the later value wins.
						JSONArray segNodesArray = nodesArray.getJSONObject(i1).getJSONArray("nodes");
						Map segNodes = new HashMap();
						for (int k = 0; k < segNodesArray.size(); ++k) {
							JSONObject node = segNodesArray.getJSONObject(k);
							String key = ValueConverter.toTrimmedString(node.get("nodeName"));
							String value = ValueConverter.toTrimmedString(node.get("value"));
							segNodes.put(key.toLowerCase(), value);
						}
						// Rows are only appended; this method never clears segLst.
						this.fragment.segLst.add(segNodes);
					}
				} else {
					JSONArray errNodes = nodes.getJSONArray("nodes");
					if ((null != errNodes) && (errNodes.size() > 0)) {
						for (int k = 0; k < errNodes.size(); k++) {
							JSONObject errNode = errNodes.getJSONObject(k);
							if ("resp_desc".equalsIgnoreCase(errNode.getString("nodeName"))) {
								respDesc = errNode.getString("value");
							} else {
								if (!("resp_code".equalsIgnoreCase(errNode.getString("nodeName"))))
									continue;
								respCode = errNode.getString("value");
							}
						}
					}
				}

			}

		}

		// Any code other than "0" (compared case-insensitively) shows the toast and skips the list
		// refresh, even though rows may already have been added to segLst.
		if (!("0".equalsIgnoreCase(respCode)))
			Toast.makeText(this.fragment.getActivity(), respDesc, Toast.LENGTH_SHORT).show();
		else
			PageBuilder.setListData(this.fragment.listView, this.fragment.segLst);
	}
}
