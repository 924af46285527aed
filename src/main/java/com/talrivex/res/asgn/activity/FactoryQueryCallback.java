/*
 * Parses a factory-query response tree and feeds the activity. Each FACTORY_INFO node under
 * FACTORY_INFO_LIST becomes an ID/NAME map appended to activity.dataList, PAGE_INFO fills the page
 * number, size and counts, and RESP_CODE/RESP_DESC decide the outcome. After parsing, code 0000
 * refreshes the adapter and sets the list footer by comparing the total with the rows covered so
 * far, while code 8888 shows the server's description. Rows are appended, not replaced, so later
 * pages add up; starting over needs dataList cleared first.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

/**
 * 厂商查询数据处理
 *
 */
class FactoryQueryCallback implements ResponseCallback {
	final FactoryQryHBActivity activity;

	FactoryQueryCallback(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		// respCode starts at -1, so a reply without RESP_CODE matches neither branch at the end
		// and changes nothing on screen.
		String respCode = "-1";
		String respDesc = "";
		JSONObject rdo = JSONObject.parseObject(result);
		JSONArray nodesA = rdo.getJSONArray("nodes");
		JSONObject resultObj = null;
		// Top-level nodes are scanned in any order, and whichever branch matches a nodeName
		// handles it.
		if (nodesA != null && nodesA.size() != 0) {
			for (int nodeNo = 0; nodeNo < nodesA.size(); nodeNo++) {
				resultObj = nodesA.getJSONObject(nodeNo);
				if ("FACTORY_INFO_LIST".equals(resultObj.get("nodeName"))) {
					JSONArray dataListDetailA = resultObj.getJSONArray("nodes");
					JSONObject factoryInfo = null;
					if (dataListDetailA != null && dataListDetailA.size() > 0) {
						int size = dataListDetailA.size();
						for (int i = 0; i < size; i++) {
							factoryInfo = (JSONObject) dataListDetailA.get(i);
							if ("FACTORY_INFO".equals(factoryInfo
									.get("nodeName"))) {
								JSONArray factoryInfoListA = factoryInfo
										.getJSONArray("nodes");
								if (factoryInfoListA != null
										&& factoryInfoListA.size() > 0) {
									// 拿到详情信息
									HashMap<String, Object> map = new HashMap<String, Object>();
									JSONObject factoryInfoNodesObj = null;
									String value = null;
									int sizeA = factoryInfoListA.size();
									// Only ID and NAME children are kept and other fields are
									// dropped; a missing one just leaves its key out of the map.
									for (int j = 0; j < sizeA; j++) {
										factoryInfoNodesObj = (JSONObject) factoryInfoListA
												.get(j);
										value = ValueConverter
												.toTrimmedString(factoryInfoNodesObj
														.get("value"));
										if (factoryInfoNodesObj.get("nodeName")
												.equals("ID")) {
											map.put("ID", value);
										} else if (
												factoryInfoNodesObj.get(
														"nodeName").equals("NAME")) {
											map.put("NAME", value);
										}
									}

									// A map is appended only when the FACTORY_INFO node has
									// children, so empty nodes add no blank rows.
									activity.dataList.add(map);
								}
							}
						}
					}
				} else if ("PAGE_INFO".equals(resultObj.get("nodeName"))) {
					// 解析分页信息
					JSONArray pageInfoA = resultObj.getJSONArray("nodes");
					// PAGE_CONUT is stored in maxSize and COUNT in minSize, and minSize is the
					// total that the footer check below uses.
					if (pageInfoA != null && pageInfoA.size() > 0) {
						for (int i = 0; i < pageInfoA.size(); i++) {
							JSONObject temp = (JSONObject) pageInfoA.get(i);
							if (temp.get("nodeName").equals(
									"PAGE_NO")) {
								activity.pageNo = ValueConverter.toInt(temp
										.get("value"));
							} else if ("PAGE_SIZE".equals(temp
									.getString("nodeName"))) {
								activity.pageSize = ValueConverter
										.toInt(temp.get("value"));
							} else if ("PAGE_CONUT".equals(temp
									.getString("nodeName"))) {
								activity.maxSize = ValueConverter.toInt(temp
										.get("value"));
							} else if ("COUNT".equals(temp
									.getString("nodeName"))) {
								activity.minSize = ValueConverter.toInt(temp
										.get("value"));
							}
						}
					}
				} else if (resultObj.get("nodeName").equals(
						"RESP_CODE")) { // 返回码
					respCode = resultObj.getString("value");
				} else if (resultObj.get("nodeName").equals(
						"RESP_DESC")) { // 返回描述
					respDesc = resultObj.getString("value");
				}
			}
		} else {
			// An empty or absent nodes array only shows a toast; respCode stays -1, so the adapter
			// and footer are left untouched.
			AlertDialog.makeToast(activity,
					AlertDialog.MsgType.INFO, "没有对应的记录").show();
		}
		if ("0000".equalsIgnoreCase(respCode)) { // 表示查询成功了。
			// With COUNT 45 and a page size of 20, page 2 covers 40 rows and 45 > 40, so the
			// footer resets for another page; on page 3, 45 <= 60 hides it.
			if (activity.minSize <= activity.pageNo
					* activity.pageSize) // 表示已经是加载到数据的最后了。
				activity.listView
						.setFooterBarState(FooterBarState.GONE_STATE);
			else
				activity.listView
						.setFooterBarState(FooterBarState.RESET_STATE);
			activity.adapter.notifyDataSetChanged();
			// A zero total still refreshes the list and hides the footer, and then adds the
			// no-records toast.
			if (activity.minSize == 0) {
				AlertDialog.makeToast(
						activity.getApplicationContext(),
						AlertDialog.MsgType.INFO, "没有对应的记录").show();
			}
		} else if ("8888"
				.equalsIgnoreCase(respCode)) {
			// For 8888 the server text is shown and the list is not refreshed.
			AlertDialog.makeToast(
					activity.getApplicationContext(),
					AlertDialog.MsgType.INFO, respDesc).show();
		}
	}

}
