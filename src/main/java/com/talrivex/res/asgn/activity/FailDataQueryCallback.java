/*
 * Parses a ComboByTableRsp reply and appends each row of its resList to the fragment's failData
 * list as a string map. A non-zero ResultKey in resultInfo stops the call with a warning toast
 * that shows ResultValue. An absent or empty resList stops it with an empty-result warning, and in
 * both cases failData is left unchanged. Existing entries in failData are kept, so rows build up
 * across calls.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class FailDataQueryCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    FailDataQueryCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        JSONObject object = JSONObject.parseObject(response);
        JSONObject obj = object.getJSONObject("ComboByTableRsp");
        {//处理resultInfo
            JSONObject resultInfo = obj.getJSONObject("resultInfo");
            // A missing resultInfo counts as success, and parsing goes on to resList.
            if (resultInfo != null) {
                String key = resultInfo.getString("ResultKey");
                String value = resultInfo.getString("ResultValue");
                if (!"0".equals(key)) {
                    AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                            MsgType.WARN, value).show();
                    return;
                }
            }
        }
        JSONArray resList = obj.getJSONArray("resList");
        if (resList == null || resList.size() == 0) {
            AlertDialog.makeToast(fragment.getActivity().getApplicationContext(), MsgType.WARN,
                    "查询的信息为空！").show();
            return;
        }
        HashMap<String, String> map = null;
        for (int i = 0; i < resList.size(); i++) {
            {
                JSONObject objItem = resList.getJSONObject(i);
                // Each row gets its own map with every value read as a string, so {"id":5} becomes
                // "id" -> "5".
                map = new HashMap<String, String>();
                for (String key : objItem.keySet()) {
                    String val = objItem.getString(key);
                    map.put(key, val);
                }
            }
            this.fragment.failData.add(map);
        }
    }
}
