/*
 * Reads ONT port counts from a reply that is a bare array of named nodes. A result_info node
 * supplies resp_code and resp_desc, and a code other than "0" shows the description and stops.
 * Every other node holds records whose sub-nodes give the data, user and total port numbers, which
 * are stored on the fragment as ints.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog.MsgType;

class OntPortInfoCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	OntPortInfoCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		// The code defaults to "0", so a reply without result_info, or one whose result_info lacks
		// resp_code, counts as success.
		String resCode = "0";
		String resDesc = "";

		JSONArray array = JSONObject.parseArray(response);
		if (array != null && array.size() > 0) {
			int size = array.size();

			for (int n = 0; n < size; n++) {
				JSONObject object = array.getJSONObject(n);

				if ("result_info".equalsIgnoreCase(object
						.getString("nodeName"))) {
					JSONArray infos = object.getJSONArray("nodes");

					if (infos != null && infos.size() > 0) {
						for (int m = 0; m < infos.size(); m++) {
							JSONObject info = infos.getJSONObject(m);

							if ("resp_desc".equalsIgnoreCase(info
									.getString("nodeName"))) {
								resDesc = info.getString("value");
							} else if ("resp_code"
									.equalsIgnoreCase(info.getString("nodeName"))) {
								resCode = info.getString("value");
							}
						}

						// Nodes are handled in array order, so any counts from data nodes placed
						// before a failing result_info are already stored when this returns.
						if (!"0".equals(resCode)) {
							com.talrivex.ui.view.AlertDialog.makeToast(
									fragment.mActivity, MsgType.WARN, resDesc)
									.show();
							return;
						}
					}
				} else {
					JSONArray data = object.getJSONArray("nodes");
					// A data node without children shows a warning, but the loop continues with
					// the remaining nodes.
					if (data == null) {
						com.talrivex.ui.view.AlertDialog.makeToast(
								fragment.mActivity, MsgType.WARN, "获取信息为空!")
								.show();
					} else {
						int length = data.size();
						for (int i = 0; i < length; i++) {
							JSONObject node = data.getJSONObject(i);

							JSONArray subNodes = node.getJSONArray("nodes");
							int subLen = subNodes.size();
							for (int k = 0; k < subLen; k++) {
								JSONObject subNode = subNodes.getJSONObject(k);

								String nodeName = subNode
										.getString("nodeName");
								String nodeValue = subNode.getString("value");

								// Names are matched ignoring case. Unknown names are skipped, and
								// a repeated name overwrites the earlier count.
								if ("data_port_num"
										.equalsIgnoreCase(nodeName)) {
									fragment.mOntDataPortNum = ValueConverter
											.toInt(nodeValue);
								} else if ("user_port_num"
										.equalsIgnoreCase(nodeName)) {
									fragment.mOntUserPortNum = ValueConverter
											.toInt(nodeValue);
								} else if ("port_sum_num"
										.equalsIgnoreCase(nodeName)) {
									fragment.mOntPortSumNum = ValueConverter
											.toInt(nodeValue);
								}
							}
						}
					}
				}
			}
		}

	}
}
