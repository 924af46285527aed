/*
 * Loads resource information for the confirmation fragment from a reply whose nodes array mixes a
 * RESPONSE group with plain name-value nodes. A RESPONSE group with Return_Code 1 shows Return_Msg
 * and stops. Plain nodes set the fragment's device, conn and isSelf values, toggle the ONU section
 * and tip text, and are gathered under renamed keys to fill the resource view. Finally the
 * old-terminal, old-port and shared-terminal checkboxes are built with listeners that reach the
 * fragment through this callback, and the fragment's data is refreshed.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class ResInfoLoadCallback implements ResponseCallback {
	final ResConfirm4HBFragment fragment;

	ResInfoLoadCallback(ResConfirm4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		// code starts at -1, so a reply without Return_Code is never treated as a failure.
		String code = "-1";
		String msg = "";
		JSONArray nodeArray = JSONObject.parseObject(response).getJSONArray(
				"nodes");
		// A null or empty nodes array ends with an info toast, and no checkboxes are created.
		if (nodeArray == null || nodeArray.size() == 0) {
			AlertDialog.makeToast(fragment.getActivity(),
					AlertDialog.MsgType.INFO, "没有对应的记录").show();
			return;
		}
		HashMap<String, Object> tmpMap = new HashMap<String, Object>();
		for (int i = 0; i < nodeArray.size(); i++) {
			JSONObject node = nodeArray.getJSONObject(i);

			String nodeName = node.getString("nodeName");
			// RESPONSE is matched case-sensitively, unlike the plain keys below, which ignore
			// case.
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

					// Only code 1 aborts. A code of 0, -1 or any other value lets processing go on
					// to fill the view.
					if ("1".equalsIgnoreCase(code)) {// 服务失败返回
						AlertDialog
								.makeToast(fragment.getActivity(),
										AlertDialog.MsgType.INFO,
										msg).show();
						return;
					}
				}
			} else {
				// Each pass covers the whole top-level array, not only node i, and put replaces
				// entries with the same key.
				for (int j = 0; j < nodeArray.size(); j++) {
					JSONObject json = nodeArray.getJSONObject(j);
					if (json != null) {
						String key = json.getString("nodeName");
						String value = json.getString("value");
						// USE_OLD_DEVICE Y hides the ONU section and clears doONUOut. Any other
						// value, including none, shows the section and sets doONUOut.
						if (key.equalsIgnoreCase("USE_OLD_DEVICE")) {
							// 是否使用旧设备
							fragment.device = json.getString("value");
							if ("Y".equals(fragment.device)) {
								// 使用旧设备
								if (fragment.terminalOutLayout != null) {
									if (fragment.terminalOutLayout
											.findViewWithTag("ONU") != null) {
										fragment.terminalOutLayout
												.findViewWithTag("ONU")
												.setVisibility(View.GONE);
									}
								}
								fragment.doONUOut = false;
							} else {
								if (fragment.terminalOutLayout != null) {
									if (fragment.terminalOutLayout
											.findViewWithTag("ONU") != null) {
										fragment.terminalOutLayout
												.findViewWithTag("ONU")
												.setVisibility(View.VISIBLE);
									}
								}
								fragment.doONUOut = true;
							}
						} else if (key.equalsIgnoreCase("USE_OLD_CONN")) {
							// 是否使用旧连接
							fragment.conn = json.getString("value");
						} else if (key.equalsIgnoreCase("isSelf")) {
							// 是否自备猫
							fragment.isSelf = json.getString("value");
							// isSelf is compared ignoring case, so y also selects the own-modem
							// tip text.
							if ("Y".equalsIgnoreCase(fragment.isSelf)) {
								fragment.tipText.setText("终端信息(自备猫)");
							} else {
								fragment.tipText.setText("终端信息(非自备猫)");
							}
						}
						// 更换字段名
						key = fragment.changeNodeName(key);
						// Keys pass through changeNodeName before they are stored. If a later
						// node's renamed key matches an earlier one, it replaces that value.
						tmpMap.put(key, value);
					}
				}

			}
		}

		// Gathered values reach the view in one step, after the loop. This only happens when no
		// RESPONSE group with code 1 returned first.
		PageBuilder.fillFromMap(fragment.resInfoView, tmpMap);

		// 是否使用旧设备
		fragment.useOldDevice = fragment.createOldDeviceCheckBox("使用旧终端",
				new OldDeviceCheckListener(this));
		// The checkboxes are created only after the view is filled, so OldDeviceCheckListener can
		// snapshot loaded values. They are added to cbLayout on every completed load.
		fragment.cbLayout.addView(fragment.useOldDevice);

		// 是否使用旧端子
		fragment.useOldPortId = fragment.createOldPortCheckBox("使用旧端子",
				new OldPortCheckListener(this));
		fragment.cbLayout.addView(fragment.useOldPortId);

		// 是否使用共终端
		fragment.useSameTerminal = fragment.createSameTerminalCheckBox("使用共终端",
				new SameTerminalCheckListener(this));
		fragment.cbLayout.addView(fragment.useSameTerminal);

		// postInvalidate queues a redraw of the checkbox row. refreshData runs next, and focus
		// then moves to cbLayout.
		fragment.cbLayout.postInvalidate();
		fragment.refreshData();
		fragment.cbLayout.requestFocus();

	}

}
