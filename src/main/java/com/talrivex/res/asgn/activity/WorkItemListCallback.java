/*
 * Parses a work-item list reply shaped as a tree of nodeName/value/nodes objects and appends one
 * map per work item to mDataList. ResultInfo4OrderAccept supplies resultKey and resultValue, while
 * an empty or absent ResWorkItemList marks isAll. After the scan, resultKey "0" sets the footer by
 * isAll, any other key toasts and hides it, and the adapter is then notified.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class WorkItemListCallback implements ResponseCallback {
	final FetchList4NMFragment fragment;

	WorkItemListCallback(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONArray rootNodes = JSONArray.parseArray(response);
		// A null parse result skips everything, including the adapter refresh.
		if (rootNodes != null) {
			String resultKey = "";
			String resultValue = "";
			int k = 0;
			do {
				if (k >= rootNodes.size())
					break;
				JSONObject rootNode = rootNodes.getJSONObject(k);
				if ("ResultInfo4OrderAccept".equalsIgnoreCase(rootNode
						.getString("nodeName"))) {
					// Later resultKey or resultValue nodes overwrite earlier ones, so the last of
					// each wins; resultKey is only checked after the whole loop.
					JSONArray resultNodes = rootNode.getJSONArray("nodes");
					for (int i1 = 0; i1 < resultNodes.size(); i1++) {
						JSONObject resultNode = resultNodes.getJSONObject(i1);
						if ("resultKey".equalsIgnoreCase(resultNode
								.getString("nodeName")))
							resultKey = resultNode.getString("value");
						else if ("resultValue".equalsIgnoreCase(resultNode
								.getString("nodeName")))
							resultValue = resultNode.getString("value");
					}

				} else if ("ResWorkItemList".equalsIgnoreCase(rootNode
						.getString("nodeName"))) {
					JSONArray workItems = rootNodes.getJSONObject(k)
							.getJSONArray("nodes");
					if (workItems != null && workItems.size() != 0) {
						for (int k1 = 0; k1 < workItems.size(); k1++) {
							JSONArray itemNodes = workItems
									.getJSONObject(k1).getJSONArray("nodes");
							// The OrderAccept and resWorkItem fields share one key space in this
							// map, so a name that appears in both keeps whichever value came
							// later.
							HashMap item = new HashMap();
							int l1 = 0;
							do {
								if (l1 >= itemNodes.size())
									break;
								JSONObject itemNode = itemNodes
										.getJSONObject(l1);
								if (itemNode != null) {
									// An item with no non-null child node gets no isChecked key.
									item.put("isChecked", Boolean.valueOf(false));
									JSONArray fields;
									int i2;
									if ("OrderAccept"
											.equalsIgnoreCase(itemNode
													.getString("nodeName"))) {
										fields = itemNode
												.getJSONArray("nodes");
										if (fields != null) {
											for (int k2 = 0; k2 < fields
													.size(); k2++) {
												JSONObject field = fields
														.getJSONObject(k2);
												item.put(field
														.getString("nodeName"), field
														.getString("value"));
											}

										}
									} else if ("resWorkItem"
											.equalsIgnoreCase(itemNode
													.getString("nodeName"))) {
										fields = itemNode
												.getJSONArray("nodes");
										if (fields != null)
											for (i2 = 0; i2 < fields
													.size(); i2++) {
												JSONObject field = fields
														.getJSONObject(i2);
												String fieldName = field
														.getString("nodeName");
												String fieldValue = field
														.getString("value");
												// For example, soActType "2" stores
												// R.drawable.res_asgn_cimg under icon; values other
												// than 1, 2 or 3 leave icon unset, and soActType is
												// not stored from this node.
												if ("soActType"
														.equalsIgnoreCase(fieldName)) {
													// the action type only selects the list icon
													if ("1".equals(fieldValue))
														item
																.put("icon",
																		R.drawable.res_asgn_zimg);
													else if ("2".equals(fieldValue))
														item
																.put("icon",
																		R.drawable.res_asgn_cimg);
													else if ("3".equals(fieldValue))
														item
																.put("icon",
																		R.drawable.res_asgn_gimg);
												} else {
													item.put(fieldName, fieldValue);
												}
											}
									}
								}
								l1++;
							} while (true);
							// Items are appended, so earlier pages stay in the list;
							// ResultInfoCallback and SearchQueryClickListener clear mDataList
							// before a page-1 reload.
							fragment.mDataList.add(item);
						}

					} else {
						// An empty page marks the end of the data, which hides the footer below
						// when resultKey is "0".
						fragment.isAll = true;
					}
				}
				k++;
			} while (true);
			if ("0".equals(resultKey)) {
				if (!fragment.isAll)
					fragment.fetchWoListView
							.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				else
					fragment.fetchWoListView
							.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				fragment.isFirstRun = true;
			} else {
				// The toast puts a fixed label before resultValue and passes 0, the value of
				// Toast.LENGTH_SHORT.
				Toast.makeText(fragment.getActivity(), "\u5F85\u9886\u5DE5\u5355"
						+ resultValue, 0).show();
				fragment.fetchWoListView
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}
			fragment.mAdapter.notifyDataSetChanged();
		}
	}
}
