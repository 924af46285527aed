/*
 * Handles the server reply to a campaign delete for one list position. On success it removes that
 * row from lstData. Either way it shows the server's message as a warning toast and refreshes the
 * adapter.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class MarketingDeleteCallback implements ResponseCallback {

    final MarketingManagementActivity activity;
    /**
     * Row index taken when the delete was requested. Whatever row sits at this index when the
     * reply arrives is the one removed, so changes to lstData in between shift the target.
     */
    final int position;

    MarketingDeleteCallback(MarketingManagementActivity marketingmanagementactivity, int i)
    {
        super();
        activity = marketingmanagementactivity;
        position = i;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultInfo = json.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if("0".equalsIgnoreCase(resultKey))
        {
            activity.lstData.remove(position);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
        // The adapter is refreshed on both outcomes, which is harmless on failure since lstData is
        // unchanged.
        activity.adapter.notifyDataSetChanged();
    }
}
