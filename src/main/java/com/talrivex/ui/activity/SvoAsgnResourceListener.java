/*
 * Converts a node-tree response into picker rows for assigned resources. The response is a JSON
 * array whose result_info node holds the response code and whose page_info node holds paging
 * counters. Any other node holds records, each flattened into a name/id map and appended to the
 * activity's dataList. Afterwards the footer is reset if more pages remain, and the adapter is
 * refreshed. The state it shares with the activity is pageNo, totalCount, pageSize, keyNodeName3,
 * valueNodeName3 and the list.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class SvoAsgnResourceListener implements ResponseCallback {

	@Override
	public void onComplete(String result) {
		JSONArray resultNodes  = JSONObject.parseArray(result);
		// These defaults treat a response with no result_info as a success with an empty message.
		String respCode = "0";
		String respDesc = "";
		// A null or empty response skips straight to the footer and adapter checks.
		if(resultNodes!=null&&resultNodes.size()>0){
			int nodeSize = resultNodes.size();
			for (int i = 0; i < nodeSize; ++i) {
				JSONObject node = resultNodes.getJSONObject(i);
				String rootNodeName = node.getString("nodeName");
				if ("result_info".equalsIgnoreCase(rootNodeName)) {//返回信息
					JSONArray infoNodes = node.getJSONArray("nodes");
					if (infoNodes != null && infoNodes.size()>0) {
						for (int j = 0; j < infoNodes.size(); j++) {
							JSONObject infoNode = infoNodes.getJSONObject(j);
							String infoNodeName = infoNode.getString("nodeName");
							if ("resp_desc".equalsIgnoreCase(infoNodeName)) {
								respDesc =infoNode.getString("value");
							} else if ("resp_code".equalsIgnoreCase(infoNodeName)) {
								respCode =infoNode.getString("value");
							}
						}
						// Only "1" aborts. Returning here skips the footer and adapter updates,
						// while rows already appended from earlier nodes remain unrefreshed in
						// dataList.
						if ("1".equals(respCode)) {
							AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, respDesc)
									.show();
							return;
						} 
					}
				}else if ("page_info".equalsIgnoreCase(rootNodeName)) {//分页信息
					JSONArray pageInfoNodes = node.getJSONArray("nodes");
					if (pageInfoNodes != null && pageInfoNodes.size() > 0) {
						for (int j = 0; j < pageInfoNodes.size(); j++) {
							JSONObject infoNode = pageInfoNodes.getJSONObject(j);
							String pageNodeName = infoNode.getString("nodeName");
							if ("page_no".equalsIgnoreCase(pageNodeName)) {
								// These values replace the activity's paging state used in the
								// footer check below; page_count is ignored.
								activity.pageNo = ValueConverter.toInt(infoNode.get("value"));
							} else if ("page_count".equalsIgnoreCase(pageNodeName)) {
							} else if ("count".equalsIgnoreCase(pageNodeName)) {
								activity.totalCount = ValueConverter.toInt(infoNode.get("value"));
							}
						}
					}
				}else {
					// Nodes named neither result_info nor page_info, or with no name, are read as
					// data.
					JSONArray resultNode = node.getJSONArray("nodes");
					if (resultNode == null) {
						AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "获取信息为空!").show();
					} else {
						int dataNum = resultNode.size();
						for (int k = 0; k < dataNum; k++) {
							JSONArray dataNodes=resultNode.getJSONObject(k)
									.getJSONArray("nodes");
							// A record's nodes array of nodeName/value pairs becomes one map, so
							// each record needs that array.
							Map<String, Object> datas = new HashMap<String, Object>();
							int size = dataNodes.size();
							String key = "";
							String value = "";
							for (int r = 0; r < size; ++r) {
								JSONObject dp = dataNodes.getJSONObject(r);
								key = dp.getString("nodeName");
								value = dp.getString("value");
								// Order decides priority: typename/typevalue first, then the
								// activity's keyNodeName3/valueNodeName3, then name/device_id.
								// Pairs mapping to the same key overwrite in order, so typevalue 7
								// then device_id 9 leaves id 9.
								if ("typename".equalsIgnoreCase(key)) {
									datas.put("name", value);
								} else if ("typevalue".equalsIgnoreCase(key)) {
									datas.put("id", value);
								}	else if (activity.keyNodeName3 != null && activity.keyNodeName3.equalsIgnoreCase(key) )
								{
									datas.put("name", value);
								}else if (activity.valueNodeName3 != null && activity.valueNodeName3.equalsIgnoreCase(key))
								{
									datas.put("id", value);
								}else if ("name".equalsIgnoreCase(key))
								{
									datas.put("name", value);
								}else if ("device_id".equalsIgnoreCase(key))
								{
									datas.put("id", value);
								} else {
									// Other pairs are kept under their own node name.
									datas.put(key, value);
								}
							}
							// Appending without clearing lets each loaded page extend the list.
							activity.dataList.add((HashMap) datas);
						}
					}
				}
				
			}
		}
		// Example: count 45, pageNo 2, pageSize 20 means 45 > 40, so the footer is reset to load
		// more. At pageNo 3, 45 > 60 fails and the footer stays as it was.
		if(activity.totalCount>(activity.pageNo*activity.pageSize)){
			activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
		}
		// No refresh happens while dataList is empty.
		if (activity.dataList.size() > 0) {
			activity.resultAdapter.notifyDataSetInvalidated();
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

	final SVOQueryDialogActivity activity;
	SvoAsgnResourceListener(final SVOQueryDialogActivity aThis) {
		this.activity = aThis;
	}
	
}
