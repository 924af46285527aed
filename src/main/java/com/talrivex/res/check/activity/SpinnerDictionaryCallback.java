/*
 * Turns a dictionary response into option maps for a spinner on the add-device screen. The
 * activity's shared spinnerData list is cleared, refilled from the entries under the Dictionaries
 * node, and then handed to the spinner. Each dictionary entry becomes one map keyed by the
 * spinner's own key and value tags, so the spinner can read each option's name and id through its
 * configured tags.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.SpinnerView4C;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取数据字典
 *
 */
class SpinnerDictionaryCallback implements ResponseCallback {
    final AddDeviceActivity activity;
    final SpinnerView4C spinner;

    SpinnerDictionaryCallback(final AddDeviceActivity activity, final SpinnerView4C spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onComplete(String t) {
        // Clearing before parsing means a response with no nodes still ends with addData receiving
        // an empty list.
        activity.spinnerData.clear();
        JSONObject data = JSONObject.parseObject(t);
        if (data != null) {
            JSONArray nodes = data.getJSONArray("nodes");
            if (nodes != null && nodes.size() > 0) {
                for (int i = 0; i < nodes.size(); i++) {
                    JSONObject node = nodes.getJSONObject(i);
                    if (node != null) {
                        // Result code and remarks nodes are skipped and never checked, so an error
                        // response is handled the same way as one with no dictionaries.
                        if ("ResultCode".equalsIgnoreCase(node.getString("nodeName"))
                                || "ResultRemarks".equalsIgnoreCase(node.getString("nodeName"))) {
                            continue;
                        }
                        if ("Dictionaries".equalsIgnoreCase(node.getString("nodeName"))) {
                            JSONArray nodes1 = node.getJSONArray("nodes");
                            if (nodes1 != null && nodes1.size() > 0) {
                                for (int j = 0; j < nodes1.size(); j++) {
                                    JSONObject node1 = nodes1.getJSONObject(j);
                                    if (node1 != null) {
                                        JSONArray nodes2 = node1.getJSONArray("nodes");
                                        Map data1 = new HashMap();
                                        if (nodes2 != null && nodes2.size() > 0) {
                                            for (int k = 0; k < nodes2.size(); k++) {
                                                JSONObject node2 = nodes2.getJSONObject(k);
                                                if (node2 != null) {
                                                    // Node names are matched ignoring case. The name
                                                    // goes under getTag4Key() and the id under
                                                    // getTag4Value(). For example, children
                                                    // DictionaryName=A and DictionaryId=7 give the map
                                                    // {tag4Key: A, tag4Value: 7}.
                                                    if ("DictionaryName".equalsIgnoreCase(node2.getString("nodeName"))) {
                                                        data1.put(spinner.getTag4Key(), node2.getString("value"));
                                                    } else if ("DictionaryId".equalsIgnoreCase(node2.getString("nodeName"))) {
                                                        data1.put(spinner.getTag4Value(), node2.getString("value"));
                                                    }
                                                }
                                            }
                                            // An entry with children but neither field still adds
                                            // an empty map. An entry with no children adds
                                            // nothing.
                                            activity.spinnerData.add(data1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on every response, whatever was parsed, so the spinner always gets the current
        // contents of spinnerData.
        this.spinner.addData(activity.spinnerData);
    }
}
