/*
 * Fills the fragment from a terminal-information reply. It reads the result object, stops with a
 * warning on resultCode 1, and stores soNbr and accNbr in the fragment's shared map. If
 * terminalInfoList is missing or empty it stops with a warning. Otherwise every field of each IPTV
 * entry is copied into the map, and the factory, model and serial-or-MAC widgets are set from
 * factoryName, deviceModel and macAddr.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 终端信息获取回调方法
 */
class TerminalInfoCallback implements ResponseCallback {
	final ResConfirm4HBESSFragment fragment;

	TerminalInfoCallback(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject resObj = JSONObject.parseObject(response).getJSONObject(
				"result");
		// A reply without a result object returns without any message.
		if (resObj == null) {
			return;
		}

		String resultCode = resObj.getString("resultCode");
		String resultMsg = resObj.getString("resultMsg");

		if ("1".equalsIgnoreCase(resultCode)) {
			AlertDialog.makeToast(fragment.getActivity(),
					AlertDialog.MsgType.WARN, "未查询到终端信息！").show();
			return;
		}

		String soNbr = StringUtil.toStr(resObj
				.getString("soNbr"));
		String accNbr = StringUtil.toStr(resObj
				.getString("accNbr"));

		// soNbr and accNbr are stored before the list check, so they stay in the map even when no
		// terminal is found.
		fragment.map.put("soNbr", soNbr);
		fragment.map.put("accNbr", accNbr);

		JSONArray terminalInfoArray = resObj.getJSONArray("terminalInfoList");
		if (terminalInfoArray == null || terminalInfoArray.size() == 0) {
			AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN,
					"未查询到终端信息！").show();
			return;
		}

		// Only entries whose resTypeName is IPTV, in any case, are copied. With several IPTV
		// entries, the last one's values win for keys they share.
		for (int i = 0; i < terminalInfoArray.size(); i++) {
			JSONObject terminalInfo = terminalInfoArray.getJSONObject(i);
			String typeCode = terminalInfo.getString("resTypeName");
			// 过滤IPTV
			if ("IPTV".equalsIgnoreCase(typeCode)) {
				for (String key : terminalInfo.keySet()) {
					// Null values are stored as empty strings, so keys present in the entry give
					// the widgets text rather than null.
					if (terminalInfo.getString(key) != null) {
						fragment.map.put(key, terminalInfo.getString(key));
					} else {
						fragment.map.put(key, "");
					}
				}
			}
		}

		// The widgets read back from the map, so if no IPTV entry supplied a key they get that
		// key's earlier value or null.
		fragment.factory.setValue((String) fragment.map.get("factoryName"));
		fragment.model.setValue((String) fragment.map.get("deviceModel"));

		// 串号或MAC
		fragment.spSnMac.setText((CharSequence) fragment.map.get("macAddr"));

	}

}
