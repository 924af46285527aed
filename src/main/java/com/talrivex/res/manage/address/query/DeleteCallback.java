/*
 * Handles the reply to a delete request by reading resultKey and resultValue from resultInfo and
 * showing the message as an error or info toast.
 */
package com.talrivex.res.manage.address.query;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteCallback implements ResponseCallback{
	final ResCoverFragment fragment;
	DeleteCallback(ResCoverFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onComplete(String jsonData) {
		JSONObject jsonObj = JSONObject.parseObject(jsonData);
        JSONObject result = jsonObj.getJSONObject("resultInfo");
        // Both default to empty, so a reply that lacks resultKey matches neither branch and shows
        // nothing.
        String status = "";
        String mess = "";
        if (result.containsKey("resultKey")) {
            status = result.getString("resultKey");
        }
        if (result.containsKey("resultValue")) {
            mess = result.getString("resultValue");
        }
        if ("1".equalsIgnoreCase(status)) {
            AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.ERROR, mess).show();
            
        } else if ("0".equalsIgnoreCase(status)) {
            AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.INFO, mess).show();
            // Only on a "0" reply is the list redrawn, from the fragment's current items.
            fragment.adapter.notifyDataSetChanged();
        }
	}

}
