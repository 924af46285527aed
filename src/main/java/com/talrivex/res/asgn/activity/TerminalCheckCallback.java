/*
 * Checks a terminal reply whose nodes array holds a RESPONSE group and plain name-value nodes. A
 * RESPONSE group with Return_Code 1 shows Return_Msg and stops. Among the plain nodes only isSelf
 * is acted on. Y, in any case, sets the own-modem tip text and makes the factory and model fields
 * editable, while any other value sets the other tip and locks both fields.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端查询回调方法
 */
class TerminalCheckCallback implements ResponseCallback {
	final ResConfirm4HBESSFragment fragment;

	TerminalCheckCallback(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		// Starting at -1 means a RESPONSE group without Return_Code never counts as a failure.
		String code = "-1";
		String msg = "";
		JSONArray nodeArray = JSONObject.parseObject(response).getJSONArray(
				"nodes");
		// A missing or empty nodes array ends with an info toast, and the fields keep their
		// current editable state.
		if (nodeArray == null || nodeArray.size() == 0) {
			AlertDialog.makeToast(fragment.getActivity(),
					AlertDialog.MsgType.INFO, "没有对应的记录").show();
			return;
		}
		Map<String, Object> result = new HashMap<String, Object>();
		for (int i = 0; i < nodeArray.size(); i++) {
			JSONObject node = nodeArray.getJSONObject(i);

			String nodeName = node.getString("nodeName");
			if ("RESPONSE".equals(nodeName)) {
				JSONArray childrenNodeArray = node.getJSONArray("nodes");
				if (childrenNodeArray != null && childrenNodeArray.size() > 0) {
					for (int j = 0; j < childrenNodeArray.size(); j++) {
						JSONObject childrenNode = childrenNodeArray
								.getJSONObject(j);
						String nodeName2 = childrenNode.getString("nodeName");

						if ("Return_Code".equals(nodeName2)) {
							code = childrenNode.getString("value");
						} else if ("Return_Msg".equals(nodeName2)) {
							msg = childrenNode.getString("value");
						}
					}

					// Only code 1 stops. With any other code, later nodes can still update isSelf.
					if ("1".equalsIgnoreCase(code)) {// 服务失败返回
						AlertDialog
								.makeToast(fragment.getActivity(),
										AlertDialog.MsgType.INFO,
										msg).show();
						return;
					}
				}

			} else {
				// Each pass scans every top-level node, not only node i, so each pass reaches the
				// same isSelf decision.
				for (int j = 0; j < nodeArray.size(); j++) {
					JSONObject json = nodeArray.getJSONObject(j);
					if (json != null) {
						String key = json.getString("nodeName");
						String value = json.getString("value");
						if (key.equalsIgnoreCase("isSelf")) {
							fragment.isSelf = json.getString("value");
							if ("Y".equalsIgnoreCase(fragment.isSelf)) {
								fragment.tipText.setText("终端信息(自备猫)");
								fragment.factory.setEditable(true);
								fragment.model.setEditable(true);
							} else {
								fragment.tipText.setText("终端信息(非自备猫)");
								fragment.factory.setEditable(false);
								fragment.model.setEditable(false);
							}
						}
					}
				}
			}
		}

	}

}
