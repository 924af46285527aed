/*
 * Parses the connector query response into PortOrConnectorDialogActivity's moduleList, then moves
 * the pager to page 1 and refreshes the connector grid. It walks from the root nodes to
 * CONNECTOR_LIST and then to CONNECTOR_INFO. Each non-empty CONNECTOR_INFO node list goes to
 * activity.parseConnectors.
 */
package com.talrivex.ui.activity;

import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class PortOrConnectorConnectorResponseHandler implements ResponseCallback {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorConnectorResponseHandler(
			PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onComplete(String arg0) {
		JSONObject requestObject;
		requestObject = JSONObject.parseObject(arg0);
		JSONArray connectorListArray = requestObject.getJSONArray("nodes");
		// More than one root node is required. A response with one node or none shows the warning
		// toast, and on that path moduleList is left as it was.
		if (connectorListArray != null && connectorListArray.size() > 1) {
			activity.moduleList.clear();
			JSONObject connectorObject;
			HashMap device;
			JSONArray connectorInfoArray, connectorInfos;
			JSONObject connectorInfoObject;
			for (int i = 0; i < connectorListArray.size(); i++) {
				connectorObject = connectorListArray.getJSONObject(i);
				if ((connectorObject.get("nodeName"))
						.equals("CONNECTOR_LIST")) {
					connectorInfoArray = connectorObject
							.getJSONArray("nodes");
					if (null != connectorInfoArray
							&& connectorInfoArray.size() > 0) {
						int size = connectorInfoArray.size();
						for (int j = 0; j < size; j++) {
							connectorInfoObject = connectorInfoArray
									.getJSONObject(j);
							if ((connectorInfoObject.get("nodeName"))
									.equals("CONNECTOR_INFO")) {
								connectorInfos = connectorInfoObject
										.getJSONArray("nodes");
								if (null != connectorInfos
										&& connectorInfos.size() > 0) {
									device = activity
											.parseConnectors(connectorInfos);
									// A null result from parseConnectors skips that entry, so no
									// empty tile is added.
									if (null != device)
										activity.moduleList.add(device);
								}
							}
						}
					}
				}
			}
		} else {
			AlertDialog.makeToast(activity, MsgType.WARN,
					"\u6ca1\u6709\u8bb0\u5f55\uff01")
					.show();
		}

		// 跳转到连接器页
		activity.viewPager.setCurrentItem(1);
		// 设置文本标签
		((BaseAdapter) activity.connectorGrid.getAdapter())
				.notifyDataSetChanged();
	}

}
