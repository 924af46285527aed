/*
 * Handles the reply to the circuit resource query for CircuitResFragment. One pass over the JSON
 * array reply reads resp_code and resp_desc from result_info. In the same pass, each record under
 * circuit_res_info_list is filled into the A-end or Z-end view through PageBuilder by its
 * circuit_az value. Right after each fill, the transmission and business device ids are read back
 * from the filled view's tagged fields into four fragment fields. An error toast follows the scan
 * when the code is not 0.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.TextView4C;

/**
 * 电路资源，查询调用返回处理监听器。
 *
 */
class CircuitResLoadCallback implements ResponseCallback {
    private final CircuitResFragment fragment;

    CircuitResLoadCallback(CircuitResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseValue) {
        String msg = "";
        // Remains "0" when result_info or resp_code is absent, so no toast is shown for such
        // replies.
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
                } else if ("circuit_res_info_list".equalsIgnoreCase(jsonObject.getString("nodeName"))) {// 电路资源列表节点
                    JSONArray array = jsonObject.getJSONArray("nodes");
                    if (array != null && array.size() > 0) {
                        for (int j = 0; j < array.size(); j++) {
                            JSONObject recJsonObject = array.getJSONObject(j);
                            // Each record must carry a nodes array, since recordArray is used
                            // without a null check.
                            JSONArray recordArray = recJsonObject.getJSONArray("nodes");
                            for (int k = 0; k < recordArray.size(); k++) {
                                jsonObject = recordArray.getJSONObject(k);
                                if ("circuit_az".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                    // The comparison is case-insensitive, so "a" selects the A
                                    // end. Every other value, such as "Z" or a missing circuit_az
                                    // value, selects the Z end.
                                    if ("A".equalsIgnoreCase(jsonObject.getString("value"))) {

                                        PageBuilder.fillFromJsonString(fragment.aView, recJsonObject.toJSONString());
                                        // These ids are read back from the view after the fill, so
                                        // they hold whatever PageBuilder put into the fields
                                        // tagged tras_device_id and busi_device_id. Both tagged
                                        // views must exist in aView and be TextView4C instances.
                                        fragment.mATransDeviceId =
                                                ((TextView4C) (fragment.aView.findViewWithTag("tras_device_id"))).getText()
                                                        .toString();
                                        fragment.mAipDeviceId =
                                                ((TextView4C) (fragment.aView.findViewWithTag("busi_device_id"))).getText()
                                                        .toString();
                                    } else {
                                        PageBuilder.fillFromJsonString(fragment.zView, recJsonObject.toJSONString());
                                        // This is the same read-back for the Z end. A record with
                                        // circuit_az "Z" sets mZTransDeviceId and mZipDeviceId
                                        // from zView's tagged fields.
                                        fragment.mZTransDeviceId =
                                                ((TextView4C) (fragment.zView.findViewWithTag("tras_device_id"))).getText()
                                                        .toString();
                                        fragment.mZipDeviceId =
                                                ((TextView4C) (fragment.zView.findViewWithTag("busi_device_id"))).getText()
                                                        .toString();
                                    }
                                    // Only the first circuit_az field of a record decides its end.
                                    // If two records name the same end, the later record's ids are
                                    // what remain in the fragment fields.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This check runs only after the scan, so a failing code still leaves records filled and
        // ids captured. For example, resp_code "2" with two records fills both views and then
        // toasts resp_desc.
        if (!"0".equalsIgnoreCase(errorCode)) {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

}
