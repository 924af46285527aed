/*
 * Parses the terminal info response, turns each entry of terminalInfoList into a string map,
 * appends the maps to the fragment's list, and then has the fragment build the terminal panel. A
 * resultCode of 1 or an empty list shows a warning toast instead.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ResConfirm4HBTerminalInfoCallback implements ResponseCallback {

    ResConfirm4HBTerminalInfoCallback(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onComplete(String result) {
        JSONObject obj = JSONObject.parseObject(result);
        // A response without a result object is ignored, but the outer result must itself parse to
        // a non-null object.
        JSONObject data = obj.getJSONObject("result");

        if (data != null) {
            String resultCode = data.getString("resultCode");
            String resultMsg = data.getString("resultMsg");

            // Any resultCode other than 1, including null, is treated as success.
            if ("1".equalsIgnoreCase(resultCode)) {
                AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "未查询到终端信息！").show();
            } else {
                String soNbr = StringUtil.asString(data.getString("soNbr"));
                String accNbr = StringUtil.asString(data.getString("accNbr"));
                JSONArray jsonArray = data.getJSONArray("terminalInfoList");
                if (null == jsonArray || jsonArray.size() == 0) {
                    AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "未查询到终端信息！").show();
                } else {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // Each entry becomes a new map holding all of its keys, with JSON nulls
                        // stored as empty strings, so no value in the map is null. Example:
                        // {sn:"A", mac:null} becomes {sn=A, mac=}.
                        HashMap<String, String> map = new HashMap<String, String>();
                        Set<String> set = jsonObj.keySet();
                        for (String key : set) {
                            if (jsonObj.getString(key) != null)
                                map.put(key, jsonObj.getString(key));
                            else
                                map.put(key, "");
                        }
                        // The map is appended to the list; this callback never clears the list, so
                        // repeated responses add to what is already there.
                        fragment.terminalInfoList.add(map);
                    }

                    // 动态添加终端竖嵌套布板
                    fragment.createTerminalPanel();
                }
            }
        }
    }
}
