package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * Handles the reply to a delete request. The row is removed locally only when resultKey is "0".
 */
class MarketingDeleteCallback implements ResponseCallback {

    final MarketingManagementActivity activity;
    final int position;

    MarketingDeleteCallback(MarketingManagementActivity marketingmanagementactivity, int i)
    {
        super();
        activity = marketingmanagementactivity;
        position = i;
    }

    @Override
    public void onComplete(String s)
    {
        JSONObject jsonobject = JSONObject.parseObject(s);
        JSONObject jsonobject1 = jsonobject.getJSONObject("resultInfo");
        String s1 = jsonobject1.getString("resultKey");
        String s2 = jsonobject1.getString("resultValue");
        if("0".equalsIgnoreCase(s1))
        {
            // position was captured when the delete was sent, so lstData must keep the same order
            // until this reply arrives.
            activity.lstData.remove(position);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, s2).show();
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, s2).show();
        }
        // The list is refreshed on both success and failure.
        activity.adapter.notifyDataSetChanged();
    }
}
