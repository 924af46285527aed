/*
 * Reads the customer-info save response and shows a toast on the fragment's activity. It shows a
 * failure warning when "nodes" is missing or empty or a Return_Code is "1". It shows a success
 * note when a Return_Code is "0".
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CustomInfoSaveResultCallback implements ResponseCallback {
	final DeviceCustomInfoFragment fragment;
	CustomInfoSaveResultCallback(DeviceCustomInfoFragment deviceCustomInfoFragment){
		this.fragment = deviceCustomInfoFragment;
	}
	@Override
	public void onComplete(String result) {
		JSONObject resultJson = JSONObject.parseObject(result);
		JSONArray nodesJson = resultJson.getJSONArray("nodes");
		// Missing or empty top-level nodes count as a failed save, and nothing more is read.
		if (nodesJson == null||nodesJson.size() < 1) {
			AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "保存失败 ！").show();
			return;
		}
		for (int i = 0; i < nodesJson.size(); i++) {
			JSONObject topNode = nodesJson.getJSONObject(i);
			// Only top-level RESPONSE nodes are examined, and their Return_Code children decide
			// the message; every node read needs a nodeName, since equals is called on it.
			if (topNode.get("nodeName").equals("RESPONSE")) {
				JSONArray nodesJson1 = topNode.getJSONArray("nodes");
				if (nodesJson1 == null||nodesJson1.size() <= 0) {
					continue;
				}
				int j_count = nodesJson1.size();
				for (int j = 0; j < j_count; j++) {
					JSONObject returnInfo = nodesJson1.getJSONObject(j);
					if (returnInfo.get("nodeName").equals("Return_Code")) {
						// Any other code value shows nothing, and each Return_Code child found
						// produces its own toast.
						if ("1".equals(returnInfo.get("value"))) {
							AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "保存失败 ！").show();
						} else if ("0".equals(returnInfo.get("value"))) {
							AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.INFO, "保存成功！").show();
						}
					}
				}
			}
		}
	}
}
