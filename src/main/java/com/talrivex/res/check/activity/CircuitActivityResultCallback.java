/*
 * Handles the reply to a request made from CircuitActivity. It parses the reply as a JSON array
 * and reads resp_code and resp_desc from the nodes of any result_info entry. When the code is
 * anything other than 0, it shows resp_desc as a short toast; on success nothing is shown.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * 电路界面，调用返回处理监听器。
 *
 */
class CircuitActivityResultCallback implements ResponseCallback {
    private final CircuitActivity activity;

    CircuitActivityResultCallback(CircuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String responseValue) {
        String msg = "";
        // Defaults to "0", so a reply with no result_info node or no resp_code is treated as
        // success and stays silent.
        String errorCode = "0";
        JSONArray responseArray = JSONObject.parseArray(responseValue);
        if (responseArray != null && responseArray.size() > 0) {
            int size = responseArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = responseArray.getJSONObject(i);
                if ("result_info".equalsIgnoreCase(jsonObject.getString("nodeName"))) {// 返回结果节点
                    JSONArray array = jsonObject.getJSONArray("nodes");
                    if (array != null && array.size() > 0) {
                        for (int j = 0; j < array.size(); j++) {
                            jsonObject = array.getJSONObject(j);
                            if ("resp_desc".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                msg = jsonObject.getString("value");
                            } else if ("resp_code".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                errorCode = jsonObject.getString("value");
                            }
                        }
                    }
                }
            }
        }
        // The case-insensitive check means resp_code "1" with resp_desc "failed" toasts "failed",
        // while "0" toasts nothing. A resp_code node whose value is missing gives null here, which
        // also counts as an error.
        if (!"0".equalsIgnoreCase(errorCode)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
