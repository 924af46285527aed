/*
 * Handles the reply to the access-way query for ResDetailActivity. It parses the JSON and inspects
 * result_info. It then warns, or fills accessWayInfoMap from the first idc_access_way_query record
 * and redraws the page.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.Iterator;

class ResDetailAccessWayQueryCallback implements ResponseCallback {

    final ResDetailActivity activity;

    ResDetailAccessWayQueryCallback(ResDetailActivity resdetailactivity) {
        activity = resdetailactivity;
    }

    @Override
    public void onComplete(String msg) {
        JSONObject response = JSONObject.parseObject(msg);
        if (response != null) {
            JSONObject code = response.getJSONObject("result_info");
            String flag = code.getString("resp_code");
            msg = code.getString("resp_desc");
            // Failure is signalled only by resp_code "1" (case-insensitive). Its resp_desc is
            // toasted, and any other code is handled as data.
            if ("1".equalsIgnoreCase(flag))
                AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, msg).show();
            else {
                JSONArray array = response.getJSONArray("idc_access_way_query");
                if (array != null && array.size() > 0) {
                    // The first record is the only one read.
                    JSONObject item = array.getJSONObject(0);
                    for (Iterator<String> iterator = item.keySet().iterator(); iterator.hasNext();) {
                        String key = iterator.next();
                        // Entries with null values are dropped and keys are lowercased, so
                        // "Access_Type" would be stored as "access_type".
                        if (item.getString(key) != null)
                            activity.accessWayInfoMap.put(key.toLowerCase(), item.getString(key));
                    }
                }
                // Called for every successful code, even when no record arrived, so the redraw
                // uses the map's current contents.
                activity.setPageDatas();
            }
            return;
        } else {
            return;
        }
    }
}
