/*
 * Parses a device query reply, a JSON array of named nodes, and pushes its contents into the
 * owning fragment's views and paging fields. In an "allDeviceForJson" node, each record's
 * "deviceForJson" children fill mainView, and children named after the fragment's queryListName
 * fill extendView. "allDevicePageInfoForJson" sets pageNo, pageSize and count, and
 * "allDeviceResultForJson" supplies a result key and message. After the walk, key "1" shows a
 * warning. Otherwise, for one device subtype and two province codes, the "distribute" input's data
 * is copied into tDistribute and a derived text is written to "distributename".
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class DeviceQueryCallback implements ResponseCallback {
    DeviceQueryCallback(ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onComplete(String result) {
        JSONArray arrays = JSONObject.parseArray(result);
        // Starting at "-1" means a reply without a result node can never hit the "1" warning and
        // may still reach the distribute branch.
        String resultKey = "-1";
        String resultValue = "";
        int i = 0;
        while (i < arrays.size()) {
            JSONObject object = arrays.getJSONObject(i);
            if (object.get("nodeName").equals("allDeviceForJson")) {
                JSONArray rs = object.getJSONArray("nodes");
                if ((rs != null) && (rs.size() > 0)) {
                    int j = 0;
                    int size = rs.size();
                    while (j < size) {
                        // Each record is an object whose own "nodes" list holds its sections;
                        // records without such a list are skipped.
                        JSONArray nodes = rs.getJSONObject(j).getJSONArray("nodes");
                        if ((nodes != null) && (nodes.size() > 0)){
                            int k = 0;
                            int len = nodes.size();

                            while(k < len){
                                JSONObject node = nodes.getJSONObject(k);
                                // The deviceForJson test comes first, so a queryListName equal to
                                // "deviceForJson" in any case would always fill mainView and never
                                // extendView.
                                if("deviceForJson".equalsIgnoreCase(node.getString("nodeName"))){
                                    JSONArray deviceArray = node.getJSONArray("nodes");
                                    if((deviceArray != null) && (deviceArray.size() > 0)){
                                        // Every matching section in every record is passed in turn
                                        // to the same mainView.
                                        PageBuilder.fillFromJsonArray(
                                                fragment.mainView, deviceArray);
                                    }
                                }else if(fragment.queryListName.equalsIgnoreCase(node.getString("nodeName"))){
                                    JSONArray extendArray = node.getJSONArray("nodes");
                                    if((extendArray != null) && (extendArray.size() > 0)){
                                        PageBuilder.fillFromJsonArray(
                                                fragment.extendView,
                                                extendArray);
                                    }
                                }
                                ++k;
                            }
                        }
                        ++j;
                    }
                }
            }else if(object.get("nodeName").equals(
                    "allDevicePageInfoForJson")) {
                JSONArray pageArray = object.getJSONArray("nodes");
                if ((pageArray != null) && (pageArray.size() > 0)) {
                    // Page node names are compared exactly and are case-sensitive: "PageNo" with a
                    // capital P, "pageSum" and "rowCount".
                    for (int u = 0; u < pageArray.size(); u++) {
                        JSONObject pageJson = (JSONObject) pageArray
                                .get(u);
                        if (pageJson.get("nodeName").equals("PageNo")) {
                            fragment.pageNo = ValueConverter
                                    .toInt(pageJson.get("value"));
                        } else if (pageJson.get("nodeName")
                                .equals("pageSum")) {
                            // The reply's "pageSum" value is stored in the fragment's pageSize
                            // field.
                            fragment.pageSize = ValueConverter
                                    .toInt(pageJson.get("value"));
                        } else if (pageJson.get("nodeName")
                                .equals("rowCount")) {
                            fragment.count = ValueConverter
                                    .toInt(pageJson.get("value"));
                        }
                    }
                }
            }else if (object.get("nodeName").equals("allDeviceResultForJson")) {
                JSONArray result1 = object.getJSONArray("nodes");
                int k = 0;
                // If the result node repeats a child name, the last occurrence wins.
                while (k < result1.size()) {
                    JSONObject resultJson = result1.getJSONObject(k);
                    if (resultJson.get("nodeName").equals("resultKey")) {
                        resultKey = resultJson.getString("value");
                    } else if (resultJson.get("nodeName").equals(
                            "resultValue")) {
                        resultValue = resultJson.getString("value");
                    }
                    k++;
                }
            }
            i++;
        }
        // The key is checked only after every node is handled, so the views and paging fields are
        // already filled when the warning appears.
        if ("1".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(fragment.context, AlertDialog.MsgType.WARN, resultValue)
                    .show();
        }else if("20017".equalsIgnoreCase(fragment.deviceSubType) && (("JL".equalsIgnoreCase(SysUser
                .getProvinceCode())) || ("DEV".equalsIgnoreCase(SysUser.getProvinceCode())))) {
            View view = fragment.extendView.findViewWithTag("distribute");
            // When extendView has no view tagged "distribute", nothing changes; otherwise that
            // view is cast to ValueInput.
            if (view != null) {
                // The raw input data is kept in tDistribute, and fragment.temp derives the text
                // placed in the "distributename" field.
                fragment.tDistribute = ((ValueInput) view).getData();
                PageBuilder.setValueByName(fragment.extendView,
                        "distributename", fragment.temp(fragment.tDistribute));
            }
        }
    }

    final ModifyDeviceFragment fragment;
}
