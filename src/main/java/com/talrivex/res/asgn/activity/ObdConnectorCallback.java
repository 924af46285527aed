/*
 * Reads an OBD connector reply shaped as nested nodes. Inside DEVICE_LIST it looks for a
 * CONNECTOR_LIST marked by a value of "10", then puts that connector's name and ID into the OBD
 * port spinner. For certain FTTH work orders it also asks the fragment to query the port's
 * barcode. RESP_CODE and RESP_DESC nodes are collected along the way so that a code of "1" can be
 * shown as a warning.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ObdConnectorCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	ObdConnectorCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject rspJsonObj = JSONObject.parseObject(response);
		JSONArray nodes = rspJsonObj.getJSONArray("nodes");

		String resDesc = "";
		String resCode = "";

		// Fewer than two top-level nodes, including a missing array, is treated as no records.
		if (nodes != null && nodes.size() > 1) {
			for (int i = 0; i < nodes.size(); i++) {
				JSONObject node = nodes.getJSONObject(i);

				if ("DEVICE_LIST".equals(node.getString("nodeName"))) {
					JSONArray deviceList = node.getJSONArray("nodes");

					for (int j = 0; j < deviceList.size(); j++) {
						JSONObject deviceNode = deviceList.getJSONObject(j);

						if ("CONNECTOR_LIST".equals(deviceNode
								.getString("nodeName"))) {
							JSONArray connectors = deviceNode
									.getJSONArray("nodes");

							// These three values are reset for each CONNECTOR_LIST, so a match
							// never mixes IDs or names from different lists.
							boolean result = false;
							String obdPortId = "";
							String obdPortName = "";

							for (int k = 0; k < connectors.size(); k++) {
								JSONObject connector = connectors
										.getJSONObject(k);

								// Any connector whose value is "10" sets the flag, whatever its
								// nodeName. Other connectors are checked for CONNECTOR_ID and
								// CONNECTOR_NAME instead.
								if ("10".equalsIgnoreCase(connector
										.getString("value"))) {
									result = true;
								} else if ("CONNECTOR_ID"
										.equalsIgnoreCase(connector
												.getString("nodeName"))) {
									obdPortId = connector.getString("value");
								} else if ("CONNECTOR_NAME"
										.equalsIgnoreCase(connector
												.getString("nodeName"))) {
									obdPortName = connector.getString("value");
								}
							}

							if (result) {
								// After the spinner is set, the barcode query runs only when the
								// order type is 503 with atom ID 301, or the order type is 505,
								// and the access way also equals the FTTH text. For example, 505
								// qualifies with any atom ID, but 503 with 302 does not.
								fragment.mObdPortSpinner.setValue(obdPortName,
										obdPortId);

								// FTTH接入的指定工单需要查询OBD条码
								if (("503".equalsIgnoreCase(fragment.workItemType) && "301"
										.equalsIgnoreCase(fragment.atomRsId) || "505"
										.equalsIgnoreCase(fragment.workItemType))
										&& !StringUtil
												.isBlank(fragment.accessWay)
										&& "FTTH接入"
												.equalsIgnoreCase(fragment.accessWay)) {
									// mObdPortId is recorded only while the fragment has not
									// finished initializing.
									if (!fragment.isFinishInit) {
										fragment.mObdPortId = obdPortId;
									}

									fragment.queryBarCode4Ctr(obdPortId);
								}

								// The first matching list ends the handler, so later lists and any
								// RESP_CODE warning are skipped.
								return;
							}
						} else if ("PORT_LIST".equals(deviceNode
								.getString("nodeName"))) {

						}
					}

				} else if ("RESP_CODE".equals(node.getString("nodeName"))) {
					resCode = node.getString("value");
				} else if ("RESP_DESC".equals(node.getString("nodeName"))) {
					resDesc = node.getString("value");
				}
			}

			// This is reached only when no list matched. RESP_CODE and RESP_DESC may appear in
			// either order, since both are collected before this check.
			if ("1".equals(resCode)) {
				com.talrivex.ui.view.AlertDialog.makeToast(
						fragment.mActivity, MsgType.WARN, resDesc).show();
			}
		} else {
			com.talrivex.ui.view.AlertDialog.makeToast(fragment.mActivity,
					MsgType.WARN, "没有记录！").show();
		}
	}
}
