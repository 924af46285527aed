/*
 * Fills the BarCodeFragment view from the reply to its refresh query. For each record in
 * result_data, "servid" goes to the servId field and "barcode" to the modem field, and every key
 * and value is copied into the owner's params. After a nonempty result, any stored customer name
 * is shown; an empty result gives an info toast instead.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CpnQueryCallback implements ResponseCallback {
	final BarCodeFragment owner;

	CpnQueryCallback(BarCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {
		JSONObject responserObject = JSON.parseObject(response);
		JSONArray result_data = responserObject.getJSONArray("result_data");
		if (result_data != null && result_data.size() > 0) {
			for (int i = 0; i < result_data.size(); i++) {
				Map<String, String> cpnMap = new HashMap<String, String>();
				JSONObject jsobj = result_data.getJSONObject(i);
				Set<String> keySet = jsobj.keySet();
				// Keys are matched case-sensitively in lower case. With several records, later
				// ones overwrite the fields and params entries written by earlier ones.
				for (String key : keySet) {
					if ("servid".equals(key)) {
						owner.setTagText(owner.getController().getView(), "servId",
								StringUtil.toStr(jsobj.getString(key)));
					}
					if ("barcode".equals(key)) {
						owner.setTagText(owner.getController().getView(), "modem",
								StringUtil.toStr(jsobj.getString(key)));
					}
					owner.params.put(key, jsobj.getString(key));

				}

			}
			if (!StringUtil.isEmpty(owner.custName)) {
				owner.setTagText(owner.getController().getView(), "custName",
						owner.custName);
			}
		} else {
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO,
					"查询信息为空!").show();
		}

		// result_info is checked whether or not result_data was empty, so an empty result with a
		// nonzero resp_code shows both toasts.
		JSONObject result_info = responserObject.getJSONObject("result_info");
		if (!"0".equalsIgnoreCase(result_info.getString("resp_code"))) {
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.WARN,
					result_info.getString("resp_desc")).show();
		} else if ("0".equalsIgnoreCase(result_info.getString("resp_code"))) {
		}
	}
}
