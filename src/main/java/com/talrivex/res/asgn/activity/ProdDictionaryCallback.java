/*
 * Fills the fragment's product list from a dictionary reply. Under the top-level nodes, the
 * children of each Dictionaries entry are read, with DictionaryName stored as "key" and
 * DictionaryId as "value" in one map per dictionary. Each map is appended to mProdData.
 * Afterwards, if any product exists and the product spinner is visible, its first entry is
 * preselected.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class ProdDictionaryCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	ProdDictionaryCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject jsonObj = JSONObject.parseObject(response);

		if (jsonObj != null) {
			JSONArray array = jsonObj.getJSONArray("nodes");

			if (array != null && array.size() > 0) {
				for (int i = 0; i < array.size(); i++) {
					JSONObject node = array.getJSONObject(i);

					// Null nodes and the ResultCode and ResultRemarks status nodes are skipped, so
					// no failure status is reported from this reply.
					if (node == null
							|| "ResultCode".equalsIgnoreCase(node
									.getString("nodeName"))
							|| "ResultRemarks".equalsIgnoreCase(node
									.getString("nodeName"))) {
						continue;
					} else {
						if ("Dictionaries".equalsIgnoreCase(node
								.getString("nodeName"))) {
							JSONArray list = node.getJSONArray("nodes");
							if (list != null && list.size() > 0) {
								for (int j = 0; j < list.size(); j++) {
									JSONObject dic = list.getJSONObject(j);
									if (dic == null) {
										continue;
									} else {
										JSONArray detail = dic
												.getJSONArray("nodes");
										HashMap<String, String> map = new HashMap<String, String>();
										// A dictionary with no attribute nodes adds nothing. One
										// that lacks a name or ID still adds a map, with that
										// entry absent.
										if (detail != null && detail.size() > 0) {
											for (int k = 0; k < detail.size(); k++) {
												JSONObject attr = detail
														.getJSONObject(k);
												if (attr == null) {
													continue;
												} else {
													if ("DictionaryName"
															.equalsIgnoreCase(attr
																	.getString("nodeName"))) {
														map.put(
																"key",
																attr.getString("value"));
													} else if ("DictionaryId"
															.equalsIgnoreCase(attr
																	.getString("nodeName"))) {
														map.put(
																"value",
																attr.getString("value"));
													}
												}
											}
											fragment.mProdData.add(map);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// This runs even when the reply is null or empty. Because mProdData is only appended to
		// here, entry 0 may come from an earlier reply.
		if (fragment.mProdData.size() > 0 && fragment.mSpvProd != null
				&& fragment.mSpvProd.getVisibility() == View.VISIBLE) {
			HashMap<String, String> first = fragment.mProdData.get(0);

			fragment.mSpvProd.setValue(first.get("key"), first.get("value"));
		}
	}
}
