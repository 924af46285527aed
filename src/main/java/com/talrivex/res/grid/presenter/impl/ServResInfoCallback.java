/*
 * Builds the service resource panels from a serv_res_info_list_select reply. After the result_info
 * check, where missing info counts as failure, the first row fills panel 0, titled 资源信息. Every
 * row, the first included, is then sent by its typeid to panel 1, 2 or 3 for voice, broadband or
 * IPTV. Each row is first flattened into a map of strings, with JSON nulls turned into empty
 * strings. A row with any other typeid gets no typed panel.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class ServResInfoCallback implements ResponseCallback {

    final ServResInfoPresenter owner;

    ServResInfoCallback(ServResInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String content) {
        JSONObject servData = JSONObject.parseObject(content);
        if (servData != null) {
            // Starts as "1" so that a reply without result_info goes to the failure toast.
            String resultCode = "1";
            String resultMsg = "";
            JSONObject resultInfo = servData.getJSONObject("result_info");
            if (resultInfo != null) {
                resultCode = resultInfo.getString("resp_code");
                resultMsg = resultInfo.getString("resp_desc");
            }

            if (!"0".equalsIgnoreCase(resultCode)) {
                Toast.makeText(owner.activity.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT)
                        .show();
            } else {
                JSONArray jsonArray = servData.getJSONArray("result_data");
                // An empty or missing result_data shows a warning and creates no panels.
                if (jsonArray == null || jsonArray.size() == 0) {
                    AlertDialog.makeToast(owner.activity.getApplicationContext(), AlertDialog.MsgType.WARN,
                            "查询的信息为空！").show();
                } else {
                    HashMap<String, Object> dataMap;
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    dataMap = new HashMap<String, Object>();
                    for (String key : jsonObject.keySet()) {
                        if (jsonObject.getString(key) != null) {
                            dataMap.put(key, jsonObject.getString(key));
                        } else {
                            dataMap.put(key, "");
                        }
                    }
                    // Panel 0 uses row 0 only; the loop below uses row 0 again for its typed
                    // panel.
                    PageBuilder.fillFromMap(owner.view.CreateInfoPanel(0, "资源信息"), dataMap);
                    int txi = 1;
                    int kdi = 1;
                    int iptvi = 1;
                    // Example: rows with typeid 1, 2, 2 first give CreateInfoPanel(0, ...) from
                    // row 0. The loop then calls CreateInfoPanel(1, ...) from row 0 and
                    // CreateInfoPanel(2, ...) for rows 1 and 2, each filled from that row's own
                    // map.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        // A fresh map for each row keeps one row's fields out of the next row's
                        // panel.
                        dataMap = new HashMap<String, Object>();
                        for (String key : jsonObject.keySet()) {
                            if (jsonObject.getString(key) != null) {
                                dataMap.put(key, jsonObject.getString(key));
                            } else {
                                dataMap.put(key, "");
                            }
                        }
                        // typeid is compared as a string; fastjson's getString turns a numeric 1
                        // into "1", so it matches too.
                        if("1".equals(dataMap.get("typeid").toString())){//语音
                            PageBuilder.fillFromMap(owner.view.CreateInfoPanel(1, "语音信息"), dataMap);
                            txi++;
                        }else if("2".equals(dataMap.get("typeid").toString())){//宽带
                            PageBuilder.fillFromMap(owner.view.CreateInfoPanel(2, "宽带信息"), dataMap);
                            kdi++;
                        }else if("3".equals(dataMap.get("typeid").toString())){//iptv
                            PageBuilder.fillFromMap(owner.view.CreateInfoPanel(3, "IPTV信息"), dataMap);
                            iptvi++;
                        }

                    }
                }
            }
        }
    }
}
