/*
 * Parses the category dictionary reply into the left list of the type picker and starts loading
 * the types of the first category. Each entry under the Dictionaries node becomes a map: key holds
 * its DictionaryName and value holds its DictionaryId. ResultCode and ResultRemarks nodes are
 * ignored. After parsing, position 0 is marked selected and its id is passed to initRightData,
 * whose reply arrives in RightDictionaryCallback; then the left adapter is refreshed.
 */
package com.talrivex.res.gismap.activity.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

/**
 * 资源类型左字典信息回调
 * 
 */
class LeftDictionaryCallback implements ResponseCallback {
	private final TypeQueryActivity activity;

	LeftDictionaryCallback(TypeQueryActivity activity){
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
										// A fresh map per entry keeps rows independent. An entry
										// lacking one of the two nodes yields a map without that
										// key.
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
											// Entries whose nested nodes array is missing or empty
											// add no row.
											activity.leftData.add(resultMap);
										}
									}
								}

							}
						}
					}
				}
			}
		}
		//开始预加载右列表
		if (activity.leftData.size() > 0) {
			//默认加载完左列表，开始默认选取左列表值，进行右列表的查询
			activity.selectedLeftPosition = 0;
			// The first category is selected automatically and its types are requested when it has
			// an id. This runs whenever leftData has rows, even if this response added none.
			Object categoryValue = activity.leftData.get(0).get("value");
			// Without an id, the first row stays marked selected but no type request is sent.
			if (categoryValue != null) {
				String categoryId = categoryValue.toString();
				activity.initRightData(categoryId);
			}
		}
		// Refreshing after selectedLeftPosition is set lets the adapter draw row 0 highlighted.
		activity.leftAdapter.notifyDataSetChanged();
	}
}
