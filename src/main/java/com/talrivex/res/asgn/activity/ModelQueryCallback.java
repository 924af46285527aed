/*
 * Parses a server reply and reads its result object. By resultCode it shows a toast and fills the
 * fragment's factory and model fields from factoryName and modelName. Code 1 stops after a
 * warning, while any other code, including 0, fills the fields. If the code is missing, the
 * reply's value field is shown as a warning instead.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ModelQueryCallback implements ResponseCallback {
	final ResConfirm4HBESSFragment fragment;

	ModelQueryCallback(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject resObj = JSONObject.parseObject(response).getJSONObject(
				"result");
		// A reply without a result object is dropped without any message, and the fields stay
		// unchanged.
		if (resObj == null) {
			return;
		}

		String resultCode = resObj.getString("resultCode");
		String resultMsg = resObj.getString("resultMsg");
		if (resultCode != null) {
			// Code 0 shows an info toast and then falls through to fill the fields. Other codes
			// except 1 fill the fields without a toast.
			if ("0".equalsIgnoreCase(resultCode)) {
				AlertDialog.makeToast(fragment.mActivity,
						AlertDialog.MsgType.INFO, "领用成功!").show();
			} else if ("1".equalsIgnoreCase(resultCode)) {
				AlertDialog.makeToast(fragment.mActivity,
						AlertDialog.MsgType.WARN, resultMsg).show();
				return;
			}

			fragment.factory.setValue(StringUtil.toStr(resObj
					.get("factoryName")));
			fragment.model.setValue(StringUtil.toStr(resObj
					.get("modelName")));
		} else {
			// Without resultCode, the value field becomes the warning text and the factory and
			// model fields are not filled.
			String key = resObj.getString("key");
			String val = resObj.getString("value");
			AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN,
					val).show();
		}

	}

}
