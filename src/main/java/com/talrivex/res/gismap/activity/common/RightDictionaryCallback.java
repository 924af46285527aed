/*
 * Parses a type dictionary reply into the right list of the type picker and refreshes it. Each
 * entry under Dictionaries becomes a map whose key is the DictionaryName and whose value is the
 * DictionaryId. TypeQueryActivity returns this pair as title and type when a row is tapped.
 * ResultCode and ResultRemarks nodes are skipped.
 */
package com.talrivex.res.gismap.activity.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

/**
 * 资源类型右字典信息回调
 * 
 */
class RightDictionaryCallback implements ResponseCallback {
	private final TypeQueryActivity activity;

	RightDictionaryCallback(TypeQueryActivity activity){
        this.activity = activity;
    }

	@Override
	public void onComplete(String responseText) {
		HashMap<String, Object> resultMap = null;
		JSONObject jsonObj = JSONObject.parseObject(responseText);
		if (jsonObj != null) {
			JSONArray subNodes = jsonObj.getJSONArray("nodes");
			if (subNodes != null && subNodes.size() > 0) {
				for (int i = 0, len = subNodes.size(); i < len; i++) {
					JSONObject subNode = subNodes.getJSONObject(i);
					if (subNode != null) {
						if ("ResultCode".equalsIgnoreCase(subNode.getString("nodeName"))) {
							continue;
						} else if ("ResultRemarks".equalsIgnoreCase(subNode.getString("nodeName"))) {
							continue;
						} else if ("Dictionaries".equalsIgnoreCase(subNode.getString("nodeName"))) {
							JSONArray nodes_ = subNode.getJSONArray("nodes");
							if (nodes_ != null && nodes_.size() > 0) {
								for (int k = 0, length = nodes_.size(); k < length; k++) {
									JSONObject node1 = nodes_.getJSONObject(k);
									if (node1 != null) {
										JSONArray actualNodes = node1.getJSONArray("nodes");
										resultMap = new HashMap<String, Object>();
										if (actualNodes != null && actualNodes.size() > 0) {
											for (int l = 0, ln = actualNodes.size(); l < ln; l++) {
												JSONObject actualNode = actualNodes.getJSONObject(l);
												if (actualNode != null) {
													if ("DictionaryName".equalsIgnoreCase(actualNode.getString("nodeName"))) {
														resultMap.put("key", actualNode.getString("value"));
													} else if ("DictionaryId".equalsIgnoreCase(actualNode.getString("nodeName"))) {
														resultMap.put("value", actualNode.getString("value"));//资源类型的categoryId
													}
												}
											}
											// Rows are appended. The left-row click handler
											// empties rightData before its request, while the
											// automatic first request from LeftDictionaryCallback
											// does not.
											activity.rightData.add(resultMap);
										}
									}
								}

							}
						}
					}
				}
			}
		}
		// Runs even for an empty or unparsable reply, so a list just emptied by a left click is
		// redrawn empty.
		activity.rightAdapter.notifyDataSetChanged();
	}
}
