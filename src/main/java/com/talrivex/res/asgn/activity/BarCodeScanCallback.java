/*
 * Handles a barcode-scan reply that uses camelCase keys. A resultKey other than "0" shows
 * resultValue as a warning. Otherwise each field of the scanBarCode4Port object is written into
 * the base-info layout, under the widget that has the same name.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.Iterator;

class BarCodeScanCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	BarCodeScanCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject respJsonObj = JSONObject.parseObject(response);
		JSONObject resultInfo = respJsonObj.getJSONObject("resultInfo");

		if (!"0".equalsIgnoreCase(resultInfo.getString("resultKey"))) {
			com.talrivex.ui.view.AlertDialog.makeToast(fragment.mActivity,
					MsgType.WARN, resultInfo.getString("resultValue")).show();
		} else {
			String resultCode = resultInfo.getString("resultValue");
			if ("0".equalsIgnoreCase(resultCode)) {
			}

			JSONObject values = respJsonObj.getJSONObject("scanBarCode4Port");

			// With no scanBarCode4Port object nothing is filled in. A response key lands only if a
			// widget in mBaseInfoLayout has a matching name.
			if (values != null) {
				Iterator<String> it = values.keySet().iterator();

				while (it.hasNext()) {
					String key = it.next();

					PageBuilder.setValueByName(fragment.mBaseInfoLayout, key,
							StringUtil.toText(values.getString(key)));
				}
			}
		}
	}
}
