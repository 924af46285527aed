/*
 * Handles the reply to the circuit basic-information query for CircuitInfoFragment. The JSON array
 * reply is scanned for result_info to get resp_code and resp_desc. A nonzero code shows resp_desc
 * as a toast and leaves the page unfilled. Otherwise, the whole reply array is passed to
 * PageBuilder to fill the fragment's root view.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

/**
 * 电路基本信息，查询调用返回处理监听器。
 *
 */
class CircuitInfoLoadCallback implements ResponseCallback {
    private final CircuitInfoFragment fragment;

    CircuitInfoLoadCallback(CircuitInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseValue) {
        String msg = "";
        // Defaults to "0", so a reply lacking result_info or resp_code is treated as success and
        // still fills the page.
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
        if (!"0".equalsIgnoreCase(errorCode)) {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The fill receives the entire reply, including the result_info node, not only the
            // data nodes. fragment.rootView must hold a View here for the cast to succeed. If
            // parseArray returned null, that null is passed on as well.
            View rootView = (View) fragment.rootView;
            PageBuilder.fillFromJsonArray(rootView, responseArray);
        }
    }

}
