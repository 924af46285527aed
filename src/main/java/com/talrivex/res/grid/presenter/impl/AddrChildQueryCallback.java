/*
 * Turns the child-address response into rows of the presenter's addrList. The response is a tree
 * of nodes, each with nodeName, value and child nodes. The ResultInfo node supplies ResultCode and
 * ResultRemarks, and each ADDR_INFO under ADDR_LIST becomes one map. A code of "1" refreshes the
 * address adapter and selects the first address, which starts the floor query; any other code
 * shows the remarks in a toast.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class AddrChildQueryCallback implements ResponseCallback {
	final Addr7Addr9ListPresenterImpl presenter;

	AddrChildQueryCallback(Addr7Addr9ListPresenterImpl p) {
		this.presenter = p;
	};

	@Override
	public void onComplete(String response) {
		JSONObject result = JSONObject.parseObject(response);
		// A null result or empty nodes ends the callback with no toast and no adapter refresh.
		if (result != null) {
			JSONArray nodes = result.getJSONArray("nodes");
			if (nodes != null && nodes.size() > 0) {
				int size = nodes.size();
				// Both start empty, so a response without ResultInfo counts as a failure and shows
				// an empty toast.
				String resultRemarks = "";
				String resultCode = "";
				JSONObject node;
				String nodeName;
				JSONArray childs;
				for (int i = 0; i < size; i++) {
					node = nodes.getJSONObject(i);
					nodeName = node.getString("nodeName");
					if ("ResultInfo".equalsIgnoreCase(nodeName)) {
						// 返回值
						childs = node.getJSONArray("nodes");
						int csize = childs.size();
						for (int j = 0; j < csize; j++) {
							JSONObject cnode = childs.getJSONObject(j);
							nodeName = cnode.getString("nodeName");
							if ("ResultCode".equalsIgnoreCase(nodeName)) {
								resultCode = cnode.getString("value");
							} else if ("ResultRemarks"
									.equalsIgnoreCase(nodeName)) {
								resultRemarks = cnode.getString("value");
							}
						}

					} else if (nodeName.equalsIgnoreCase("ADDR_LIST")) {
						childs = node.getJSONArray("nodes");
						int csize;
						JSONObject cnode;
						// Only ADDR_INFO children become rows; other node names under ADDR_LIST
						// are ignored.
						for (int ii = 0; ii < childs.size(); ii++) {
							cnode = childs.getJSONObject(ii);
							nodeName = cnode.getString("nodeName");
							if ("ADDR_INFO".equalsIgnoreCase(nodeName)) {
								JSONArray infoNodes = cnode.getJSONArray("nodes");
								Map<String, String> addr = new HashMap<String, String>();
								// An ADDR_INFO with no children is skipped, so no empty row is
								// added.
								if (infoNodes == null || infoNodes.size() <= 0) {
									continue;
								}
								csize = infoNodes.size();
								for (int j = 0; j < csize; j++) {
									cnode = infoNodes.getJSONObject(j);
									nodeName = cnode.getString("nodeName");
									// ADDR_NAME and ADDR_ID become "addr8Name" and "addr8Id",
									// which selectAddr8 reads; other names are lower-cased, so
									// "ADDR_TYPE" becomes "addr_type".
									if ("ADDR_NAME"
											.equalsIgnoreCase(nodeName)) {
										addr.put("addr8Name",
												cnode.getString("value"));
									} else if ("ADDR_ID"
											.equalsIgnoreCase(nodeName)) {
										addr.put("addr8Id",
												cnode.getString("value"));
									} else {
										addr.put(nodeName.toLowerCase(),
												cnode.getString("value"));
									}
								}
								presenter.addrList.add(addr);
							}
						}

					}
				}

				if (!"1".equalsIgnoreCase(resultCode)) {
					// 查询失败
					AlertDialog.makeToast(presenter.activity,
							MsgType.INFO, resultRemarks).show();
				} else {
					presenter.addrAdapter.notifyDataSetChanged();
					// Loads the floors of the first address; selectAddr8 does nothing if addrList
					// is still empty or the floor adapter is not set.
					presenter.selectAddr8(0);
				}

			}

		}
	}
}
