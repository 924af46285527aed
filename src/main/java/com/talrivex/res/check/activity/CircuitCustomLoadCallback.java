/*
 * Handles the reply to the circuit customer-information query for CircuitCustomFragment. A single
 * pass over the JSON array reply reads resp_code and resp_desc from result_info. In the same pass,
 * each record under circuit_cust_list is filled into either the fragment's A-end or Z-end view
 * through PageBuilder, according to the record's circuit_az value. Records are filled even when
 * the code reports failure, because the error toast is only decided after the scan.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

/**
 * 电路客户化信息，查询调用返回处理监听器。
 *
 */
class CircuitCustomLoadCallback implements ResponseCallback {
    private final CircuitCustomFragment fragment;

    CircuitCustomLoadCallback(CircuitCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseValue) {
        String msg = "";
        // Stays "0" when result_info or resp_code is absent, so no toast appears for such replies.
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
                } else if ("circuit_cust_list".equalsIgnoreCase(jsonObject.getString("nodeName"))) {// 电路客户列表节点
                    JSONArray array = jsonObject.getJSONArray("nodes");
                    if (array != null && array.size() > 0) {
                        for (int j = 0; j < array.size(); j++) {
                            JSONObject recJsonObject = array.getJSONObject(j);
                            JSONArray recordArray = recJsonObject.getJSONArray("nodes");
                            // Every record is expected to carry its own nodes array, because
                            // recordArray is read without a null check.
                            for (int k = 0; k < recordArray.size(); k++) {
                                jsonObject = recordArray.getJSONObject(k);
                                if ("circuit_az".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                    // The match is case-insensitive, so "a" also selects aView.
                                    // Any other circuit_az value, such as "Z" or a missing value,
                                    // goes to zView. If two records name the same end, the later
                                    // one is filled last.
                                    if ("A".equalsIgnoreCase(jsonObject.getString("value"))) {
                                        PageBuilder.fillFromJsonString(fragment.aView, recJsonObject.toJSONString());
                                    } else {
                                        PageBuilder.fillFromJsonString(fragment.zView, recJsonObject.toJSONString());
                                    }
                                    // Stops at the first circuit_az field, so each record is
                                    // filled into exactly one view once.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!"0".equalsIgnoreCase(errorCode)) {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
