/*
 * Handles the server reply to a business hall delete request made for one list row. It reads
 * resultKey and resultValue from resultInfo, and a key of 0 means success, which removes the row
 * at the stored position from the activity's list.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class BusinessHallDeleteCallback implements ResponseCallback {
    final BusinessHallManageActivity activity;
    final int position;

    BusinessHallDeleteCallback(final BusinessHallManageActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    /* (non-Javadoc) @see
     * com.talrivex.framework.listener.ResponseCallback#onComplete(java.lang.String) */
    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result);
        JSONObject resultInfo = jobj.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // The server's message is toasted whether or not the delete worked, and the adapter is
        // refreshed in both cases; only the success branch changes the list.
        if ("0".equalsIgnoreCase(resultKey)) {
            activity.mLstData.remove(position);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
        activity.mAdapter.notifyDataSetChanged();
    }
}
