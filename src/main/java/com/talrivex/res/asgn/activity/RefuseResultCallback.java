/*
 * Handles the server reply to a refusal request. It parses the JSON and reads its result object. A
 * resultKey of "0" shows a success toast and re-queries the fragment's work orders; any other key
 * shows resultValue as a warning toast.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class RefuseResultCallback implements ResponseCallback {

    RefuseResultCallback(WoList4HBFragment woList4HBFragment) {
        this.fragment = woList4HBFragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject resultObject = JSONObject.parseObject(response)
                .getJSONObject("result");
        // A reply without a result object gives the user no feedback at all.
        if (resultObject != null) {
            String resultKey = resultObject.getString("resultKey");
            String resultVal = resultObject.getString("resultValue");
            // "0".equals is used so that a missing resultKey counts as failure without a null
            // check.
            if ("0".equals(resultKey)) {
                AlertDialog.makeToast(this.fragment.getActivity()
                        .getApplicationContext(), AlertDialog.MsgType.INFO,
                        "拒领成功！").show();
                // Re-querying happens only on success, so a failed refusal leaves the current list
                // as it is.
                this.fragment.queryWorkOrder();
            } else {
                AlertDialog.makeToast(this.fragment.getActivity()
                                .getApplicationContext(), AlertDialog.MsgType.WARN,
                        resultVal).show();
            }
        }
    }

    final WoList4HBFragment fragment;
}
