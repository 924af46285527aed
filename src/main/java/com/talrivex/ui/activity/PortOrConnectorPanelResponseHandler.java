/*
 * Parses the panel query response into PortOrConnectorDialogActivity's connectorList and sizes the
 * module grid from it, but only when activity.isDpOrdctr is false. The root must be named
 * rootNode, and its children are read in order. RESPONSE can stop processing with an info toast,
 * MODULE_LIST yields one map per MODULE_INFO node, and MAX_COL is stored in activity.searchText.
 * The column count and the grid refresh come last.
 */
package com.talrivex.ui.activity;

import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class PortOrConnectorPanelResponseHandler implements ResponseCallback {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorPanelResponseHandler(
			PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onComplete(String arg0) {
		JSONObject jsonObject;
		String resultCode;
		String resultDesc = "";
		if (!activity.isDpOrdctr) {
			jsonObject = JSONObject.parseObject(arg0);
			if ("rootNode".equalsIgnoreCase((String) jsonObject.get("nodeName"))) {
				JSONArray jsonArray = jsonObject.getJSONArray("nodes");
				if (null != jsonArray && jsonArray.size() > 0) {
					// The list is cleared only once the root has children, so an empty or missing
					// node array keeps the earlier panels.
					activity.connectorList.clear();
					int nodes = jsonArray.size();
					for (int i = 0; i < nodes; i++) {
						JSONObject panelObject = (JSONObject) jsonArray.get(i);
						String nodeName = panelObject.getString("nodeName");
						JSONArray connectorsArray;
						JSONObject connectors;
						Map<String, String> map;
						if ("RESPONSE".equalsIgnoreCase(nodeName)) {
							// Only the first child of RESPONSE is read for its value. A "2" or a
							// "1" returns at once and skips the grid update, while any other code
							// moves on to the next root child.
							resultCode = panelObject.getJSONArray("nodes")
									.getJSONObject(0).getString("value");
							if ("2".equalsIgnoreCase(resultCode)) {
								resultDesc = "没有对应的记录！";
								AlertDialog
										.makeToast(
												activity,
												MsgType.INFO,
												resultDesc)
										.show();
								return;
							}
							if ("1".equalsIgnoreCase(resultCode)) {
								resultDesc = "查询异常！";
								AlertDialog
										.makeToast(
												activity,
												MsgType.INFO,
												resultDesc)
										.show();
								return;
							}
						} else if ("MODULE_LIST".equalsIgnoreCase(nodeName)) {
							connectorsArray = panelObject.getJSONArray("nodes");
							if (null != connectorsArray
									&& connectorsArray.size() > 0) {
								int size = connectorsArray.size();
								for (int k = 0; k < size; k++) {
									connectors = (JSONObject) connectorsArray
											.get(k);
									// A fresh map is made for every child, but it is added only
									// when the child is a MODULE_INFO node.
									map = new HashMap<String, String>();
									nodeName = connectors.getString("nodeName");
									if ("MODULE_INFO"
											.equalsIgnoreCase(nodeName)) {
										JSONArray panelInfoArray = connectors
												.getJSONArray("nodes");
										if (null != panelInfoArray
												&& panelInfoArray.size() > 0) {
											JSONObject panelInfoObject;
											for (int j = 0; j < panelInfoArray
													.size(); j++) {
												panelInfoObject = (JSONObject) panelInfoArray
														.get(j);
												// Matching is case-insensitive. MODULE_NAME,
												// MODULE_ID, ROW_NUM and COL_NUM fill "panelName",
												// "panelId", "rowNum" and "colNum", and other names
												// are ignored, so a map may lack any of these keys.
												if ("MODULE_NAME".equalsIgnoreCase(panelInfoObject
														.getString("nodeName"))) {
													map
															.put(
																	"panelName",
																	panelInfoObject
																			.getString("value"));
												} else if ("MODULE_ID"
														.equalsIgnoreCase(panelInfoObject
																.getString("nodeName"))) {
													map
															.put(
																	"panelId",
																	panelInfoObject
																			.getString("value"));
												} else if ("ROW_NUM"
														.equalsIgnoreCase(panelInfoObject
																.getString("nodeName"))) {
													map
															.put(
																	"rowNum",
																	panelInfoObject
																			.getString("value"));
												} else if ("COL_NUM"
														.equalsIgnoreCase(panelInfoObject
																.getString("nodeName"))) {
													map
															.put(
																	"colNum",
																	panelInfoObject
																			.getString("value"));
												}
											}
										}
										activity.connectorList.add((Map) map);
									}
								}
							} else {
								// An empty or missing MODULE_LIST hands over to
								// activity.queryPortIfNeeded(true). A false result shows the
								// no-panel toast, and on either result the handler returns without
								// resizing the grid.
								boolean sucess = activity
										.queryPortIfNeeded(true);
								if (!sucess) {
									AlertDialog
											.makeToast(
													activity
															.getApplicationContext(),
													MsgType.INFO, "没有对应的面板信息")
											.show();
								}
								return;
							}
						} else if ("MAX_COL".equalsIgnoreCase(nodeName)) {
							activity.searchText = panelObject
									.getString("value");
						} else if ("MAX_ROW".equalsIgnoreCase(nodeName)) {

						}
					}
				}
			}
			// The column count comes from the MAX_COL value and is capped at three, so "5" gives 3
			// columns and "2" gives 2. searchText must hold an integer string by this point, set
			// by this response or an earlier one.
			activity.moduleGrid
					.setNumColumns(Integer.parseInt(activity.searchText) > 3 ? 3
							: Integer.parseInt(activity.searchText));
			((BaseAdapter) activity.moduleGrid.getAdapter())
					.notifyDataSetChanged();
		}
	}
}
