/*
 * Handles the reply to an unlock request. It reads result_info from the JSON response. When
 * resp_code equals "0", ignoring case, it shows a success toast and refreshes the fragment;
 * otherwise it shows resp_desc.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class UnlockResponseHandler implements ResponseCallback {

    private final WorkOrderList4NMFragment fragment;

    UnlockResponseHandler(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject resJson = JSON.parseObject(response);
        JSONObject resultJson = resJson.getJSONObject("result_info");
        String respCode = resultJson.getString("resp_code");
        String respDesc = resultJson.getString("resp_desc");
        // A null resp_code fails equalsIgnoreCase, so it takes the else branch and shows
        // resp_desc.
        if ("0".equalsIgnoreCase(respCode)) {
            Toast.makeText(fragment.getActivity(), "解锁成功!", Toast.LENGTH_SHORT).show();
            fragment.refresh();
        } else {
            Toast.makeText(fragment.getActivity(), respDesc, Toast.LENGTH_SHORT).show();
        }
    }
}
