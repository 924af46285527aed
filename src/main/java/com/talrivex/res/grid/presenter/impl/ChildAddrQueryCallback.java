/*
 * Parses the child-address reply, a tree of nodes where each node has a nodeName and either a
 * value or nested nodes. Top-level nodes are handled in response order. ResultInfo may stop
 * processing with a toast, ADDR_LIST turns each ADDR_INFO into a string map appended to
 * presenter.items, and PAGE copies PAGE_NO and ROW_COUNT into pageInfo. Afterwards the adapter is
 * notified and the footer is shown or hidden based on whether rows remain.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

class ChildAddrQueryCallback implements ResponseCallback {
	
	final ChildAddrPresenter presenter;

	ChildAddrQueryCallback(ChildAddrPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String str) {
		JSONObject sonObject = JSONObject.parseObject(str);
		JSONArray nodesArray = sonObject.getJSONArray("nodes");
		// A reply without nodes returns here, leaving the adapter and footer as they were.
		if (nodesArray == null || nodesArray.size() <= 0) {
			return;
		}

		int len = nodesArray.size();
		for (int i = 0; i < len; i++) {

			JSONObject nodes = nodesArray.getJSONObject(i);
			if (nodes == null) {
				continue;
			}
			if ("ResultInfo".equalsIgnoreCase(nodes.getString("nodeName"))) {
				// ResultCode defaults to "1" when no ResultCode child is present.
				String ResultCode = "1";
				String ResultRemarks = "";
				JSONArray nodeArray = nodes.getJSONArray("nodes");
				if (nodeArray != null && nodeArray.size() > 0) {
					for (int k = 0; k < nodeArray.size(); k++) {
						JSONObject node = nodeArray.getJSONObject(k);

						if ("ResultCode".equalsIgnoreCase(node.getString("nodeName"))) {
							ResultCode = node.getString("value");
						}else if ("ResultRemarks".equalsIgnoreCase(node.getString("nodeName"))) {
							ResultRemarks = node.getString("value");
						}
					}
				}	
				// When ResultCode is "0", the remarks are shown and the method returns. Any later
				// ADDR_LIST or PAGE nodes are skipped and the adapter is not notified, but rows
				// appended by earlier nodes stay in items.
				if ("0".equalsIgnoreCase(ResultCode)) {
					Toast.makeText(presenter.activity, ResultRemarks, Toast.LENGTH_SHORT).show();
		    	   	return;
				}
			}else if ("ADDR_LIST".equalsIgnoreCase(nodes.getString("nodeName"))) {
				
				JSONArray nodeArray = nodes.getJSONArray("nodes");
				if (nodeArray != null && nodeArray.size() > 0) {
					for (int k = 0; k < nodeArray.size(); k++) {
						JSONObject node = nodeArray.getJSONObject(k);

						if ("ADDR_INFO".equalsIgnoreCase(node.getString("nodeName"))) {
							JSONArray nodeArray1 = node.getJSONArray("nodes");
							if (nodeArray1 == null || nodeArray1.size() <= 0) {
								continue;
							}

							// Each ADDR_INFO becomes one map. ADDR_ID is stored as "id", and every
							// other child is stored under its lowercased name, so ADDR_NAME
							// becomes "addr_name". A repeated name keeps its last value.
							HashMap<String, String> item = new HashMap<String, String>();
							for (int k1 = 0; k1 < nodeArray1.size(); k1++) {
								JSONObject node1 = nodeArray1.getJSONObject(k1);
								String itemname=node1.getString("nodeName");
								if (node1 == null) {
									continue;
								}else{
							    	if ("ADDR_ID".equalsIgnoreCase(node1.getString("nodeName"))) {
										item.put("id", node1.getString("value"));
									}else {
										item.put(itemname.toLowerCase(), node1.getString("value"));
									}
								}
							}

							// Rows are appended rather than replaced, so pages accumulate until
							// loadData clears items.
							presenter.items.add(item);	
						}
			    	}
	    		}	
			}
			else if ("PAGE".equalsIgnoreCase(nodes.getString("nodeName"))) {
				
				JSONArray nodeArray = nodes.getJSONArray("nodes");
				if (nodeArray == null || nodeArray.size() <= 0) {
					continue;
				}
				int count = nodeArray.size();
				for (int k = 0; k < count; k++) {
					JSONObject node = nodeArray.getJSONObject(k);

					if ("PAGE_NO".equalsIgnoreCase(node.getString("nodeName"))) {
						presenter.pageInfo.setPageNo(ValueConverter.toInt(node.getString("value")));
					}else if ("ROW_COUNT".equalsIgnoreCase(node.getString("nodeName"))) {
						presenter.pageInfo.setCount(ValueConverter.toInt(node.getString("value")));
					}
				}
				
			}			
		}
		presenter.adapter.notifyDataSetChanged();
		// Example: with ROW_COUNT 25 and page size 10, page 3 gives 25 <= 30 and the footer is
		// hidden. Page 2 gives 25 > 20 and the footer is reset for more rows.
		if (presenter.pageInfo.getCount() <= (presenter.pageInfo.getPageNo() * presenter.pageInfo.getPageSize())) {
			// 不显示listView footer bottom bar
			presenter.childAddrView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
		} else {
			// 用于显示加载更多listView view
			presenter.childAddrView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
		}


	}

}
