/*
 * Handles the facilityNodeSave reply sent by saveAdd. Only code "0" counts as success: the
 * description is shown as info and the host activity is finished. Any other code shows it as a
 * warning and keeps the form open with its entries.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class SaveFinishCallback implements ResponseCallback {
	final FacilityNodeFragment owner;
	
	SaveFinishCallback(FacilityNodeFragment fragment) {
		owner=fragment;
	}
	
	@Override
	public void onComplete(String result) {
		JSONObject rsp = JSONObject.parseObject(result).getJSONObject(
			"facilityNodeSaveRsp");
		JSONObject respParam =
			rsp.getJSONObject("resultForJson");
		String code = respParam.getString("resp_code");
		String desc = respParam.getString("resp_desc");
		
		if (!"0".equalsIgnoreCase(code)) {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.WARN, desc).show();
		}
		else {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO, desc).show();
			owner.fragment.getActivity().finish();
		}
	}
}
