/*
 * Handles the reply to a barcode lookup. A resp_code other than "0" under result_info shows
 * resp_desc as a warning toast. Otherwise every item in result_data is scanned for a "barcode"
 * key, and its text is written into the fragment's OBD barcode spinner.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BarCodeQueryCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	BarCodeQueryCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject rspJsonObj = JSONObject.parseObject(response);
		JSONObject resultInfo = rspJsonObj.getJSONObject("result_info");

		if (!"0".equalsIgnoreCase(resultInfo.getString("resp_code"))) {
			com.talrivex.ui.view.AlertDialog.makeToast(fragment.mActivity,
					MsgType.WARN, resultInfo.getString("resp_desc")).show();
		} else {
			String resultCode = resultInfo.getString("resp_code");

			if ("0".equalsIgnoreCase(resultCode)) {
			}

			JSONArray values = rspJsonObj.getJSONArray("result_data");
			// A missing or empty result_data array ends the handler silently, leaving the spinner
			// as it was.
			if (values == null || values.size() == 0) {
				return;
			} else {
				Map<String, String> itemMap;
				// Items are handled in array order, and each barcode is written to the same
				// "obdCtrBarCode" field in turn, so with several items the last item's barcode is
				// the final write.
				for (int i = 0, len = values.size(); i < len; i++) {
					itemMap = new HashMap<String, String>();
					JSONObject item = values.getJSONObject(i);
					Iterator<String> it = item.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next();

						itemMap.put(key, item.getString(key));

						if ("barcode".equals(key)) {
							// The raw value goes through StringUtil.toText before it reaches the
							// spinner.
							String barcode = StringUtil.toText(item.get(key));

							PageBuilder.setValueByName(
									fragment.mObdCtrBarCodeSpinner,
									"obdCtrBarCode", barcode);
						}
					}
				}
			}
		}
	}
}
