/*
 * Handles the reply to saving circuit resources from CircuitResFragment. resp_code and resp_desc
 * come from the result_info node. A code of 1 shows resp_desc in an AlertDialog warning toast and
 * returns. A code of 0 shows a fixed save-succeeded message. Any other code ends in a plain
 * Android toast of resp_desc once the scan is over.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 电路资源，保存调用返回处理监听器。
 *
 */
class CircuitResSaveCallback implements ResponseCallback {
    private final CircuitResFragment fragment;

    CircuitResSaveCallback(CircuitResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseValue) {
        String msg = "";
        // Kept at "0" when result_info is missing or has no nodes, so such a reply produces no
        // message at all.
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
                        // This check is exact and case-sensitive, unlike the final check. A null
                        // code, from a resp_code node with no value, skips this branch and is
                        // reported by the plain toast at the end.
                        if ("1".equals(errorCode)) {
                            AlertDialog.makeToast(fragment.getActivity(), MsgType.WARN, msg).show();
                            return;
                        }
                        // Shown only for code "0" once result_info has nodes.
                        if ("0".equalsIgnoreCase(errorCode)) {
                            AlertDialog.makeToast(fragment.getActivity(), MsgType.WARN, "保存成功！").show();
                        }
                    }
                }
            }
        }
        // Only codes other than "0" and "1" reach this toast with an error, for example "3",
        // because "1" has already returned above.
        if (!"0".equalsIgnoreCase(errorCode)) {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
