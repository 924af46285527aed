/*
 * Handles the reply to the bar-code check sent by BarCodeFragment.showPanel. An absent or empty
 * "bar_code" array means the check failed and an info toast is shown. For request code 572 only,
 * the owner's "modem" field is then cleared on failure or set to the scanned code on success.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class BarCodeCheckCallback implements ResponseCallback {
	final BarCodeFragment owner;
	final int requestCode;
	final String barCode;
 	
	BarCodeCheckCallback(BarCodeFragment owner, int requestCode,
			String barCode) { 
		this.owner = owner;
		this.requestCode = requestCode;
		this.barCode = barCode;
	}

	@Override
	public void onComplete(String response) {
		JSONObject json = JSON.parseObject(response);
		JSONArray result_data = json.getJSONArray("bar_code");
		if (result_data == null || result_data.size() <= 0) {
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO,
					"扫码信息校验失败，请重新尝试扫码！").show();
			// Other request codes get only the toast, and the modem field is left as it was.
			if (572 == requestCode) {
				owner.setTagText(owner.getController().getView(), "modem", "");
			}
			return;
		} else {
			//输入光猫信息
			if (572 == requestCode) {
				owner.setTagText(owner.getController().getView(), "modem", barCode);
			}
		}
	}
}
