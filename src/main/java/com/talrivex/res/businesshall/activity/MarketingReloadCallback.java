/*
 * Handles a reload of the campaign list with the same steps as MarketingListCallback. It takes the
 * count from pageInfo.rowCount, shows or hides the load-more footer, adds each campaign as a map
 * of string values to lstData and refreshes the adapter; on failure it hides the footer and shows
 * a warning.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class MarketingReloadCallback implements ResponseCallback {

    final MarketingManagementActivity activity;

    MarketingReloadCallback(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject json;
        JSONObject resultInfo;
        String resultKey;
        String resultValue;
        json = JSONObject.parseObject(response);
        resultInfo = json.getJSONObject("resultInfo");
        resultKey = resultInfo.getString("resultKey");
        resultValue = resultInfo.getString("resultValue");
        if("0".equalsIgnoreCase(resultKey))
        {
            String rowCount = json.getJSONObject("pageInfo").getString("rowCount");
            // An empty rowCount keeps the old count, and a non-numeric one throws
            // NumberFormatException before any row is added.
            if(!StringUtil.isEmpty(rowCount))
                activity.count = Integer.valueOf(rowCount).intValue();
            // More rows on the server than loaded so far: keep the load-more footer
            if(activity.count > activity.pageNo * activity.pageSize)
                activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            else
                activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            JSONArray campaigns = json.getJSONArray("campaign");
            // A missing or empty array adds no rows but still refreshes the adapter.
            if(campaigns != null && campaigns.size() > 0)
            {
                for(int j = 0; j < campaigns.size(); j++)
                    {
                    JSONObject campaign = campaigns.getJSONObject(j);
                    Iterator<String> iterator = campaign.keySet().iterator();
                    HashMap row = new HashMap();
                    while(iterator.hasNext()) 
                    {
                        String key = iterator.next();
                        // Values go through getString, so numbers and nested objects are stored as
                        // strings, as the item-click listener's String casts expect.
                        row.put(key, campaign.getString(key));
                    }
                    // Rows are added after the current contents. A reload that should replace the
                    // list needs lstData cleared before the request is sent.
                    activity.lstData.add(row);
                }

            }
            activity.adapter.notifyDataSetChanged();
        } else
        {
            // A failed reload hides the footer and keeps whatever rows are already shown.
            activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
    }
}
