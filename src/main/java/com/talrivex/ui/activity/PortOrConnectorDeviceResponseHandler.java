/*
 * Parses the device query response into PortOrConnectorDialogActivity's moduleList, then moves the
 * pager to page 1, turns off swiping and refreshes the connector grid. A single pass over the root
 * nodes handles every branch. Each CONNECTOR_LIST or PORT_LIST child of DEVICE_LIST goes through
 * activity.parseConnectors, and RESP_CODE and RESP_DESC are kept for after the loop.
 */
package com.talrivex.ui.activity;

import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class PortOrConnectorDeviceResponseHandler implements ResponseCallback {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorDeviceResponseHandler(
			PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onComplete(String arg0) {
		JSONObject requestObject;
		requestObject = JSONObject.parseObject(arg0);
		JSONArray deviceListArray = requestObject.getJSONArray("nodes");
		// As with the connector response, at least two root nodes are needed. Otherwise a warning
		// toast is shown and moduleList is not cleared.
		if (deviceListArray != null && deviceListArray.size() > 1) {
			activity.moduleList.clear();
			JSONObject requestResultObject;
			HashMap device;
			String deviceNodeName, resultCode = "", desc = "";
			JSONArray connectorsArray;
			JSONObject connectorObject;
			for (int i = 0; i < deviceListArray.size(); i++) {
				requestResultObject = deviceListArray.getJSONObject(i);
				deviceNodeName = requestResultObject.getString("nodeName");
				if ("DEVICE_LIST".equals(deviceNodeName)) {
					connectorsArray = requestResultObject.getJSONArray("nodes");
					// The null check sits in the loop condition, so a DEVICE_LIST with no child
					// nodes adds nothing.
					for (int j = 0; connectorsArray != null && j < connectorsArray.size(); j++) {
						connectorObject = connectorsArray.getJSONObject(j);
						if ("CONNECTOR_LIST".equals(connectorObject
								.getString("nodeName"))) {
							JSONArray connectorListArray = connectorObject
									.getJSONArray("nodes");
							device = activity
									.parseConnectors(connectorListArray);
							if (null != device)
								activity.moduleList.add(device);
						} else if ("PORT_LIST".equals(connectorObject
								.getString("nodeName"))) {
							JSONArray portListArray = connectorObject
									.getJSONArray("nodes");
							device = activity.parseConnectors(portListArray);
							if (null != device)
								activity.moduleList.add(device);
						}
					}
				} else if ("RESP_CODE"
						.equals(requestResultObject.getString("nodeName"))) {
					resultCode = requestResultObject.getString("value");
				} else if ("RESP_DESC"
						.equals(requestResultObject.getString("nodeName"))) {
					desc = requestResultObject.getString("value");
				}
			}
			// The code is checked only after the loop, so RESP_CODE and RESP_DESC may come before
			// or after DEVICE_LIST. A code of "1" shows the description, and any other code, or
			// none, shows nothing.
			if ("1".equals(resultCode)) {
				AlertDialog.makeToast(activity, MsgType.WARN, desc).show();
			}
		} else {
			AlertDialog.makeToast(activity, MsgType.WARN,
					"\u6ca1\u6709\u8bb0\u5f55\uff01")
					.show();
		}

		// 跳转到端子页
		activity.viewPager.setCurrentItem(1);
		// This call comes after setCurrentItem, so if the page change listener enables scrolling
		// on selecting page 1, swiping still ends up off.
		activity.viewPager.setScrollable(false);
		// 设置文本标签
		((BaseAdapter) activity.connectorGrid.getAdapter())
				.notifyDataSetChanged();
	}

}
