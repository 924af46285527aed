/*
 * Parses the ComboByTableRsp reply with resource-wait failure causes. Each row that has a name
 * field is appended to the fragment's resWaitData, and its name is collected as a popup item. An
 * error in resultInfo or an empty resList ends the call with a warning toast. When at least one
 * name was found, the names are loaded into mResWaitPop and message 1 goes to the fragment's
 * handler.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;

class ResWaitListCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    ResWaitListCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        com.alibaba.fastjson.JSONObject obj = object.getJSONObject("ComboByTableRsp");
        {// 处理resultInfo
            com.alibaba.fastjson.JSONObject resultInfo = obj.getJSONObject("resultInfo");
            if (resultInfo != null) {
                String key = resultInfo.getString("ResultKey");
                String value = resultInfo.getString("ResultValue");
                // Any key other than the string "0", including a missing one, is an error; a
                // missing resultInfo counts as success.
                if (!"0".equals(key)) {
                    AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(), MsgType.WARN, value).show();
                    return;
                }
            }
        }
        com.alibaba.fastjson.JSONArray resList = obj.getJSONArray("resList");
        if (resList == null || resList.size() == 0) {
            AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                    MsgType.WARN, "查询的信息为空！").show();
            return;
        }
        HashMap<String, String> map = null;
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < resList.size(); i++) {
            // itemCount holds the item count before this row, so the check below can tell whether
            // the row added a name.
            int itemCount = items.size();
            {
                com.alibaba.fastjson.JSONObject objItem = resList.getJSONObject(i);
                map = new HashMap<String, String>();
                for (String key : objItem.keySet()) {
                    String val = objItem.getString(key);
                    map.put(key, val);
                    // A row without a name key goes into neither resWaitData nor the popup,
                    // so positions stay aligned.
                    if ("name".equalsIgnoreCase(key))
                        items.add(objItem.getString(key));
                }
            }
            // Example: rows {name:A,id:1}, {id:2}, {name:B,id:3} give items [A, B] and two
            // resWaitData maps, so picking B at position 1 finds id 3.
            if (items.size() > itemCount)
                this.fragment.resWaitData.add(map);
        }
        if (items.size() > 0) {
            this.fragment.mResWaitPop.setItems(items, 0);
            this.fragment.mHandler.sendEmptyMessage(1);// 弹出PopWindow
        }
    }
}
