/*
 * Handles the facilityNodeSave reply sent by saveModify. Code "0" shows the description as info
 * and returns the page to show mode; any other code shows it as a warning and leaves the mode
 * unchanged, so the user can try again.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class FacilityNodeSaveCallback implements ResponseCallback {
	final FacilityNodeFragment owner;
	
	FacilityNodeSaveCallback(FacilityNodeFragment fragment) {
		owner=fragment;
	}
	
	@Override
	public void onComplete(String result) {
		JSONObject rsp = JSONObject.parseObject(result).getJSONObject(
			"facilityNodeSaveRsp");
		JSONObject respParam = rsp.getJSONObject("resultForJson");
		String code = respParam.getString("resp_code");
		String desc = respParam.getString("resp_desc");
		
		if (!"0".equalsIgnoreCase(code)) {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.WARN, desc).show();
		}
		else {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO, desc).show();
			
			// Reverses the steps handleAction takes when it enters modify mode.
			owner.view.setMode("show");
			
			owner.setModifyMode(false);
			
			if (owner.parentPage != null) {
				owner.parentPage.view.setMode(owner.mode);
			}
			
			owner.updateFootView();
		}
	}
}
