/*
 * Parses a resource query reply that is a tree of nodes, each with a nodeName and a value.
 * RespCode and RespDesc come from the top level. Each RESOURCESINFO node's children become one map
 * that is added to the activity's results. A nonempty resourceCode keeps only the maps whose
 * RESOURCES_CODE contains it. Any code other than 0000 shows RespDesc as a toast, and the list
 * adapter is refreshed in every case.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class ResourceQueryCallback implements ResponseCallback {
	final NMTermUsedQryActivity activity;
	final String resourceCode;

	ResourceQueryCallback(NMTermUsedQryActivity activity, String resourceCode) {
		this.activity = activity;
		this.resourceCode = resourceCode;
	}

	@Override
	public void onComplete(String content) {
		String respCode = "";
		// Default message, shown when the reply cannot be parsed into an object or has no RespDesc
		// node.
		String respDesc = "查询返回信息为空!";
		
		JSONObject jo = JSONObject.parseObject(content);
		if(jo == null) {
			AlertDialog.makeToast(activity, MsgType.INFO, respDesc).show();
			activity.resultAdapter.notifyDataSetChanged();
			return;
		}
		
		JSONArray nodes = jo.getJSONArray("nodes");
		
		if(nodes != null && nodes.size() > 0) {
			JSONObject tmpNode1 = null;
			for (int i = 0; i < nodes.size(); i++) {
				tmpNode1 = nodes.getJSONObject(i);
				if(tmpNode1 != null) {
					if("RespCode".equalsIgnoreCase(tmpNode1.getString("nodeName"))) {
						respCode = tmpNode1.getString("value");
					}else if("RespDesc".equalsIgnoreCase(tmpNode1.getString("nodeName"))) {
						respDesc = tmpNode1.getString("value");
					}else if("RESOURCESINFO".equalsIgnoreCase(tmpNode1.getString("nodeName"))) {
						JSONArray childNodes = tmpNode1.getJSONArray("nodes");
						if(childNodes != null && childNodes.size() > 0) {
							HashMap<String, String> data = new HashMap<>();
							
							JSONObject tmpNode2 = null;
							for (int j = 0; j < childNodes.size(); j++) {
								tmpNode2 = childNodes.getJSONObject(j);
								if(tmpNode2 != null) {
									// Incoming keys RMS_FACOTRY_ID and RMS_FACOTRY_NAME are stored
									// as RMS_FACTORY_ID and RMS_FACTORY_NAME; every other child
									// keeps its own nodeName as the key.
									if("RMS_FACOTRY_ID".equalsIgnoreCase(tmpNode2.getString("nodeName"))) {
										data.put("RMS_FACTORY_ID", tmpNode2.getString("value"));
									}else if("RMS_FACOTRY_NAME".equalsIgnoreCase(tmpNode2.getString("nodeName"))) {
										data.put("RMS_FACTORY_NAME", tmpNode2.getString("value"));
									}else {
										data.put(tmpNode2.getString("nodeName"), tmpNode2.getString("value"));
									}
								}
							}
							
							if(!StringUtil.isEmpty(resourceCode)) {
								// Substring match: a filter of 123 keeps a resource whose
								// RESOURCES_CODE is A1234 but drops B999.
								if(StringUtil.toStr(data.get("RESOURCES_CODE")).contains(resourceCode)) {
									activity.addFilteredItem(data);
								}
							}else {
								activity.addFilteredItem(data);
							}
							
						}
						
					}
				}
			}
		}
		
		if(!"0000".equalsIgnoreCase(respCode)) {
			//非查询成功的提示
			AlertDialog.makeToast(activity, MsgType.INFO, respDesc).show();
		}
		
		//刷新数据
		activity.resultAdapter.notifyDataSetChanged();
	}
}
