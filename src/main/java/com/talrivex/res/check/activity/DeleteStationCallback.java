/*
 * Handles the server reply to a delete request for one row of the activity's list. It reads
 * resultKey and resultValue from the resultForJson object. When the key is 1, it shows the server
 * message as an error toast. When the key is 0, it removes the row at the stored position, rebinds
 * the list, refreshes the selection and shows a success toast.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;

class DeleteStationCallback implements ResponseCallback {
	final DeviceCheckActivity activity;
	final int position;

	DeleteStationCallback(DeviceCheckActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onComplete(String result) {
		Log.e("result", result.toString());
		JSONObject parseObject = JSONObject.parseObject(result);
		JSONObject deviceobj = parseObject.getJSONObject("resultForJson");
		// Both values default to empty, so a reply without resultKey matches neither branch and
		// changes nothing.
		String resultKey = "";
		String resultValue = "";
		if (deviceobj.containsKey("resultKey")) {
			resultKey = deviceobj.getString("resultKey");
		}
		if (deviceobj.containsKey("resultValue")) {
			resultValue = deviceobj.getString("resultValue");
		}
		if ("1".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
		} else if ("0".equalsIgnoreCase(resultKey)) {
			activity.dataLst.remove(position);
			PageBuilder.setListData((AbsListView) activity.listView, (List) activity.dataLst);
			activity.refreshSelected();
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.INFO, "删除成功！").show();
		}

	}

}
