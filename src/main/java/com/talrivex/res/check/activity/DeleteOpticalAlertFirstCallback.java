/*
 * Handles the reply to an optical segment delete. It reads resultKey and resultValue from
 * opticalResultForJson and shows resultValue as an error toast for "1". For "0" it shows the
 * success toast first, then removes the row at position from dataLst, rebinds the list and
 * refreshes the selection.
 */
package com.talrivex.res.check.activity;

import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;

class DeleteOpticalAlertFirstCallback implements ResponseCallback {
	final DeviceCheckActivity activity;
	final int position;

	DeleteOpticalAlertFirstCallback(DeviceCheckActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jObject = JSONObject.parseObject(result);
		JSONObject opticalResult = jObject.getJSONObject("opticalResultForJson");
		String resultKey = "";
		String resultValue = "";
		// A missing key leaves its value at "", so a reply without resultKey matches neither
		// branch.
		if (opticalResult.containsKey("resultKey")) {
			resultKey = opticalResult.getString("resultKey");
		}
		if (opticalResult.containsKey("resultValue")) {
			resultValue = opticalResult.getString("resultValue");
		}
		if ("1".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
		} else if ("0".equalsIgnoreCase(resultKey)) {
			// The toast is raised before the list changes, so it has already been shown even if
			// the removal steps that follow throw.
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.INFO, "删除成功！").show();
			activity.dataLst.remove(position);
			PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
			activity.refreshSelected();
		}
	}
}
