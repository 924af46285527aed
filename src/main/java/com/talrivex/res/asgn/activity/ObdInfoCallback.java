/*
 * Reads the linked-OBD lookup response and copies it into the ResInfo4HeBeiFragment. The JSON
 * holds a top-level "nodes" array of name/value objects. A missing or empty array ends with a "no
 * record" toast. A node named RESPONSE is checked for Return_code and Return_Msg children, and a
 * code of "1" shows the message and stops. Every other node starts a pass over the whole top-level
 * array that stores recognised names in fragment fields and writes those fields into the matching
 * page inputs.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

/**
 * 获取关联OBD信息回调函数
 */
class ObdInfoCallback implements ResponseCallback {

	final ResInfo4HeBeiFragment fragment;

	ObdInfoCallback(ResInfo4HeBeiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {

		// These defaults stay in place when the RESPONSE node lacks these children, so the "1"
		// check fails and processing goes on.
		String returnCode = "-1";
		String returnMsg = "";

		JSONObject json = JSONObject.parseObject(response);
		JSONArray nodeArr = json.getJSONArray("nodes");
		if (nodeArr == null || nodeArr.size() == 0) {
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
			return;
		}
		for (int i = 0; i < nodeArr.size(); i++) {
			JSONObject node = nodeArr.getJSONObject(i);
			if ("RESPONSE".equals(node.getString("nodeName"))) {
				JSONArray nodeData = node.getJSONArray("nodes");
				if (nodeData != null && nodeData.size() > 0) {
					for (int j = 0; j < nodeData.size(); j++) {
						JSONObject nodeO = nodeData.getJSONObject(j);
						if ("Return_code".equals(nodeO.getString("nodeName"))) {
							returnCode = nodeO.getString("value");
						} else if ("Return_Msg".equals(nodeO.getString("nodeName"))) {
							returnMsg = nodeO.getString("value");
						}
					}
					if ("1".equalsIgnoreCase(returnCode)) {
						AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, returnMsg).show();
						return;
					}
				}
			} else {
				// This pass walks the top-level array again, not the current node's children, so
				// names are matched at the same level as RESPONSE.
				for (int j = 0; j < nodeArr.size(); j++) {

					JSONObject nodeO = nodeArr.getJSONObject(j);
					if (nodeO != null) {
						String nodeName = nodeO.getString("nodeName");
						nodeO.getString("value");
						// Names are compared ignoring case. OLT_ID is recognised but not stored.
						if (nodeName.equalsIgnoreCase("OLD_OBD_ID")) {
							fragment.obdId = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLD_OBD_NAME")) {
							fragment.obdName = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLD_OBD_CONN_ID")) {
							fragment.obdCtrId = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLD_OBD_CONN_NAME")) {
							fragment.obdCtrName = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLT_ID")) {
							// OLT_ID 不做处理
						} else if (nodeName.equalsIgnoreCase("OLT_NAME")) {
							fragment.oltName = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLT_PORT_ID")) {
							fragment.oltPortId = nodeO.getString("value");
						} else if (nodeName.equalsIgnoreCase("OLT_PORT_NAME")) {
							fragment.oltPortName = nodeO.getString("value");
						}
					}

					// The page inputs are rewritten from the fragment fields after each element,
					// so an input whose name has not yet been seen keeps the fragment's earlier
					// value.
					PageBuilder.setValueByName(fragment.getView(), "obd_id", fragment.obdId);
					PageBuilder.setValueByName(fragment.getView(), "obd_name", fragment.obdName);
					PageBuilder.setValueByName(fragment.getView(), "res_id", fragment.obdCtrId);
					PageBuilder.setValueByName(fragment.getView(), "res_name", fragment.obdCtrName);
					PageBuilder.setValueByName(fragment.getView(), "olt_name", fragment.oltName);
					PageBuilder.setValueByName(fragment.getView(), "pon_port_name", fragment.oltPortName);
				}
			}
		}
	}
}
