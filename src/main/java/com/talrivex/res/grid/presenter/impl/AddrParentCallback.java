/*
 * Parses the reply to the parent-address lookup that ResCoverBatchPresenter.requestParentAddr
 * sends, and stores the parent id it finds in the presenter's level6Addr. The reply is a JSON
 * array of named nodes. A result_info node carries a response code and a description. An
 * addr_parent_id node holds groups whose child nodes are scanned for an id0 value. A code other
 * than "0" shows the description as an info toast, and an empty reply or an empty addr_parent_id
 * group shows a warning toast. validateAddrLevel(6) reads level6Addr, so it only has a value after
 * this callback has run.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AddrParentCallback implements ResponseCallback {
	final ResCoverBatchPresenter presenter;

	@Override
	public void onComplete(String result) {
		JSONArray jsonArray = JSONArray.parseArray(result);
		if (jsonArray != null && jsonArray.size() >= 1) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonNode = jsonArray.getJSONObject(i);
				if ("result_info".equalsIgnoreCase(jsonNode
						.getString("nodeName"))) {
					JSONArray nodes = jsonNode
							.getJSONArray("nodes");
					String respCode = "";
					String respDesc = "";
					for (int j = 0; j < nodes.size(); j++) {
						JSONObject obj = nodes.getJSONObject(j);
						if ("resp_code".equalsIgnoreCase(obj
								.getString("nodeName"))) {
							respCode = obj.getString("value");
						} else if ("resp_desc".equalsIgnoreCase(obj
								.getString("nodeName"))) {
							respDesc = obj.getString("value");
						}
					}
					// respCode starts as an empty string, so a result_info node with no resp_code
					// child also counts as a failure and toasts respDesc.
					if (!"0".equals(respCode)) {
						AlertDialog.makeToast(
								presenter.activity.getApplicationContext(),
								AlertDialog.MsgType.INFO, respDesc).show();
					}
				} else if ("addr_parent_id".equalsIgnoreCase(jsonNode
						.getString("nodeName"))) {
					// 填充地址信息
					JSONArray nodes = jsonNode
							.getJSONArray("nodes");
					if (nodes != null && nodes.size() != 0) {
						for (int m = 0; m < nodes.size(); m++) {
							JSONArray nlist = nodes.getJSONObject(m)
									.getJSONArray("nodes");
							for (int n = 0; n < nlist.size(); n++) {
								JSONObject node = nlist.getJSONObject(n);
								String nodeField = node
										.getString("nodeName");
								String addrText = node
										.getString("value");
								// If several groups carry id0, the last one scanned wins, because
								// each match overwrites level6Addr.
								if ("id0".equals(nodeField)) {
									presenter.level6Addr = addrText;
								}
							}
						}
					} else {
						AlertDialog
								.makeToast(
										presenter.activity
												.getApplicationContext(),
										AlertDialog.MsgType.WARN, "查询的信息为空！")
								.show();
					}
				}
			}
		} else {
			AlertDialog.makeToast(
					presenter.activity.getApplicationContext(),
					AlertDialog.MsgType.WARN, "查询信息为空！").show();
		}
	}

	AddrParentCallback(ResCoverBatchPresenter presenter) {
		this.presenter = presenter;
	}
}
