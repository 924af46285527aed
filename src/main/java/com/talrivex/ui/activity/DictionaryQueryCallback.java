/*
 * Turns a JSON response into list entries for DictionaryQueryActivity and then refreshes its
 * adapter. The response is a tree of objects with "nodeName", "value" and child "nodes". The walk
 * goes from the top level to the "Dictionaries" node, then to each Dictionary, then to its fields,
 * and node names are matched ignoring case.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class DictionaryQueryCallback implements ResponseCallback {

	final DictionaryQueryActivity activity;

	DictionaryQueryCallback(DictionaryQueryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onComplete(String result) {
		JSONObject obj = JSONObject.parseObject(result);
		if (obj != null) {
			JSONArray array = obj.getJSONArray("nodes");
			JSONObject tmp = null;
			// ResultCode/ResultRemarks/Dictionaries
			if (array != null && array.size() > 0) {
				for (int i = 0; i < array.size(); i++) {
					tmp = array.getJSONObject(i);
					if (tmp != null) {
						if (!"ResultCode".equalsIgnoreCase(tmp
								.getString("nodeName"))
								&& !"ResultRemarks".equalsIgnoreCase(tmp
										.getString("nodeName"))) {
							if ("Dictionaries".equalsIgnoreCase(tmp
									.getString("nodeName"))) {
								JSONArray dictionaries = tmp.getJSONArray("nodes");
								// Dictionary
								if (dictionaries != null && dictionaries.size() > 0) {
									for (int j = 0; j < dictionaries.size(); j++) {
										tmp = dictionaries.getJSONObject(j);
										if (tmp != null) {
											JSONArray ja = tmp
													.getJSONArray("nodes");
											// Builds one map per Dictionary: a DictionaryName
											// field becomes "value" and a DictionaryId field
											// becomes "key". For example, children DictionaryId 7
											// and DictionaryName Red give {key=7, value=Red}.
											HashMap m = new HashMap();
											if (ja != null && ja.size() > 0) {
												for (int k = 0; k < ja.size(); k++) {
													tmp = ja.getJSONObject(k);
													if (tmp != null) {
														if ("DictionaryName"
																.equalsIgnoreCase(tmp
																		.getString("nodeName"))) {
															m.put("value",
																	tmp.getString("value"));//name
														} else if ("DictionaryId"
																.equalsIgnoreCase(tmp
																		.getString("nodeName"))) {
															m.put("key",
																	tmp.getString("value"));//id
														}
													}
												}
												// A Dictionary with no child fields is skipped, but
												// one whose fields match neither name is still added
												// as an empty map. New entries are appended after
												// whatever items already holds.
												activity.items.add(m);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs even when the response parses to null, so the list is redrawn after every
		// completion.
		activity.adapter.notifyDataSetChanged();
	}

}
