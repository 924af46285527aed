/*
 * Parses a work order detail response and hands column data to the activity to fill its section
 * layouts. The activity's serviceName selects one of two response shapes. For rms90Itf2MosService,
 * result.returnMap holds pages that each have a pageCode and a columnList, and each column object
 * goes to getData90 separately. Otherwise the body is a JSON array whose objects carry a nodes
 * list, and one getData call is made per object. The target layouts are the activity's
 * woInfoLayout, soInfoLayout and new and old resource layouts.
 */
package com.talrivex.res.asgn.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class FetchWoResultListener implements ResponseCallback {
	final FetchWoDetail4HeBeiActivity activity;
	FetchWoResultListener(FetchWoDetail4HeBeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String data) {

		// serviceName must already be set when the response arrives, because it alone decides
		// which parser runs.
		if ("rms90Itf2MosService"
				.equals(activity.serviceName)) {
			final JSONObject result = JSONObject.parseObject(data)
					.getJSONObject("result");
			if (result != null) {
				final JSONArray returnMap = result.getJSONArray("returnMap");
				if (returnMap != null && returnMap.size() > 0) {
					for (int i = 0; i < returnMap.size(); i++) {
						final JSONObject item = returnMap.getJSONObject(i);
						if (item != null) {
							final String pageCode = item.getString(
									"pageCode");
							item.getString("pageName");
							final JSONArray columnList = item
									.getJSONArray("columnList");
							if (columnList != null && columnList.size() > 0) {
								for (int j = 0; j < columnList.size(); j++) {
									final JSONObject itemCol = columnList
											.getJSONObject(j);
									if (itemCol != null) {
										// Only WoInfo and SoInfo pages are rendered on this path;
										// columns of any other pageCode are passed over.
										if ("WoInfo"
												.equalsIgnoreCase(pageCode)) {// 工单信息
											activity.getData90(itemCol,
													activity.woInfoLayout);
										} else if ("SoInfo"
												.equalsIgnoreCase(pageCode)) {
											activity.getData90(itemCol,
													activity.soInfoLayout);// 服务信息
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			final JSONArray array = JSONArray.parseArray(data);
			Log.v("result", data);
			if (array != null && array.size() > 0) {
				for (int i = 0; i < array.size(); i++) {
					final JSONObject obj = array.getJSONObject(i);
					if (obj != null) {
						final JSONArray nodes = obj.getJSONArray("nodes");
						if (nodes != null && nodes.size() > 0) {
							// iData and pageCode are gathered while walking the nodes, so their
							// order within nodes does not matter. When several columnList nodes
							// appear, the last one wins, and when there are none, getData receives
							// null.
							JSONObject iData = null; // 存储一项column信息
							String pageCode = "";
							for (int j = 0; j < nodes.size(); j++) {
								final JSONObject node = nodes.getJSONObject(j); // 得到nodes里的一项
								if (node != null) {
									final String nodeName = node
											.getString("nodeName");
									if (!("pageName"
											.equalsIgnoreCase(nodeName))) {// 忽略
																			// pageName
										if ("pageCode"
												.equalsIgnoreCase(nodeName)) {// 若为pageCode
											if ("WoInfo"
													.equalsIgnoreCase(node
															.getString("value"))) {

											}
											pageCode = node
													.getString("value");
										} else if ("columnList"
												.equalsIgnoreCase(nodeName)) {
											// The whole columnList node object is kept, not its
											// value, so getData receives the node itself.
											iData = nodes.getJSONObject(j);
										}
									}
								}
							}
							// For example, nodes with pageCode ResInfo_new plus a columnList fill
							// newResInfoLayout only when mStepId is SP0088; in other steps both
							// resource pages are skipped.
							if ("WoInfo".equalsIgnoreCase(pageCode)) {
								activity.getData(iData,
										activity.woInfoLayout);
							} else if ("ResInfo_new"
									.equalsIgnoreCase(pageCode)) {
								// mStepId is dereferenced here, so it must be non-null whenever a
								// ResInfo page arrives.
								if (activity.mStepId
										.equals("SP0088")) {
									activity.getData(iData,
											activity.newResInfoLayout);
								}
							} else if ("ResInfo_old"
									.equalsIgnoreCase(pageCode)) {
								if (activity.mStepId
										.equals("SP0088")) {
									activity.getData(iData,
											activity.oldResInfoLayout);
								}
							} else if ("SoInfo"
									.equalsIgnoreCase(pageCode)) {
								activity.getData(iData,
										activity.soInfoLayout);
							}
						}
					}
				}
			}
		}
	}
}
