/*
 * Parses the JSON reply to a connector query and appends the kept connectors to the activity's
 * resultList2, then refreshes the adapter and the list footer. Each node carries a nodeName plus
 * either a value or child nodes; CONNECTOR_LIST holds CONNECTOR_INFO entries, and the children of
 * each become one name-to-value map. Rows are only appended here, so the list is emptied only by
 * the search listener.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

class PortQueryByModuleResponseListener implements ResponseCallback {

	final PortQueryByModuleActivity activity;

	PortQueryByModuleResponseListener(PortQueryByModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String responseText) {
		JSONObject jsonObj = JSONObject.parseObject(responseText);
		JSONArray responseNodes = jsonObj.getJSONArray("nodes");
		// A missing node array, or one with one entry or none, counts as no records: a toast is
		// shown and neither the list nor the footer changes.
		if (responseNodes == null || responseNodes.size() <= 1) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "没有记录 ！").show();
			return;
		}
		for (int i = 0; i < responseNodes.size(); i++) {
			JSONObject responseObj = responseNodes.getJSONObject(i);
			if (responseObj.get("nodeName").equals("CONNECTOR_LIST")) {
				JSONArray listNodes = responseObj.getJSONArray("nodes");
				if (listNodes != null && listNodes.size() > 0) {
					int listSize = listNodes.size();
					for (int j = 0; j < listSize; j++) {
						JSONObject structObj = listNodes.getJSONObject(j);
						HashMap<String, String> map = new HashMap<String, String>();
						if (structObj.get("nodeName").equals("CONNECTOR_INFO")) {
							JSONArray structNodes = structObj.getJSONArray("nodes");
							if (structNodes != null && structNodes.size() > 0) {
								int structSize = structNodes.size();
								for (int k = 0; k < structSize; k++) {
									JSONObject nodes = structNodes.getJSONObject(k);
									String nodeName = ValueConverter.toTrimmedString(nodes.get("nodeName"));
									String value = ValueConverter.toTrimmedString(nodes.get("value"));
									// Children whose name or value comes back null are skipped, so
									// a map may lack some fields.
									if (nodeName != null && value != null) {
										map.put(nodeName, value);
									}
								}

								// Only connectors whose STS value equals 10, ignoring case, are
								// kept; the rest are parsed and dropped.
								if ("10".equalsIgnoreCase(map.get("STS"))) {
									activity.resultList2.add(map);
								}
							}
						}
					}
				}
				activity.adapter.notifyDataSetChanged();
				// The footer is judged on the raw child count, not on rows kept: 15 children with
				// only 3 passing the STS check still reset the footer so another page can load,
				// while 14 or fewer hide it.
				if (responseObj.getJSONArray("nodes") == null || responseObj.getJSONArray("nodes").size() < 15) {
					activity.resultList.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				} else {
					activity.resultList.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				}
			}
		}
	}
}
