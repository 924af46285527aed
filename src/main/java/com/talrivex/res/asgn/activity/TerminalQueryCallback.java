/*
 * Handles a terminal lookup reply. With resultKey "1", it sorts the terminal list into ONT and
 * IPTV MAC lists on the fragment. It puts the first ONT MAC into its spinner and starts a check on
 * it, then pairs IPTV MACs with IPTV rows and checks each one. Any other key shows resultValue as
 * a short toast.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;

class TerminalQueryCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	TerminalQueryCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String response) {
		JSONObject jsonObject = JSON.parseObject(response);
		JSONObject terminalQueryRsp = jsonObject
				.getJSONObject("terminalQueryRsp");
		JSONObject resultInfo = terminalQueryRsp.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");

		// Success here is "1", unlike the "0" used by the other replies on this screen.
		if ("1".equalsIgnoreCase(resultKey)) {
			JSONArray terminalList = terminalQueryRsp
					.getJSONArray("terminalList");
			// A missing terminalList skips the loop. Terminal types other than ont or iptv,
			// compared ignoring case, are dropped.
			for (int i = 0; terminalList != null && i < terminalList.size(); i++) {
				JSONObject terminal = terminalList.getJSONObject(i);
				String terminalType = terminal.getString("terminalType");
				String macAddress = terminal.getString("macAddress");

				if ("ont".equalsIgnoreCase(terminalType)) {
					HashMap<String, String> macMap = new HashMap<String, String>();
					macMap.put("name", macAddress);
					fragment.mOntMacList.add(macMap);
				} else if ("iptv".equalsIgnoreCase(terminalType)) {
					HashMap<String, String> macMap = new HashMap<String, String>();
					macMap.put("name", macAddress);
					fragment.mIPTVMacList.add(macMap);
				}
			}

			// The MAC lists are appended to without being cleared here, so the first ONT entry may
			// come from an earlier reply.
			if (fragment.mOntMacList.size() > 0) {
				fragment.mOntMacSpinner.setValue(
						fragment.mOntMacList.get(0).get("name"), "");
				fragment.checkMac(fragment.mOntMacSpinner.getKeyText(), "ONT",
						fragment.mOntInfoLayout);
			}

			if (fragment.mIPTVMacList.size() > 0) {
				for (int i = 0; i < fragment.mIpTvLayout.getChildCount(); i++) {
					// The i-th MAC goes to the i-th row. With 3 rows and 2 MACs, rows 0 and 1 are
					// filled and row 2 is untouched; MACs beyond the row count are ignored.
					if (i < fragment.mIPTVMacList.size()) {
						String macName = fragment.mIPTVMacList.get(i).get(
								"name");
						// 赋值
						PageBuilder.setValueByName(fragment.mIpTvLayout
								.getChildAt(i), "iptvMacAddress", macName);
						// 将值传入下一校验接口
						fragment.checkMac(macName, "IPTV", fragment.mIpTvLayout
								.getChildAt(i));
					}
				}

			}

		} else {
			Toast.makeText(fragment.mActivity, resultValue, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
