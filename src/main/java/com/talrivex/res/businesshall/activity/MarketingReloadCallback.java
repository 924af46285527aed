package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Behaves the same as MarketingListCallback. It appends the returned page to activity.lstData, so
 * a reload must clear the list beforehand.
 */
class MarketingReloadCallback implements ResponseCallback {

    final MarketingManagementActivity activity;

    MarketingReloadCallback(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onComplete(String s)
    {
        JSONObject jsonobject;
        JSONObject jsonobject1;
        String s1;
        String s2;
        jsonobject = JSONObject.parseObject(s);
        jsonobject1 = jsonobject.getJSONObject("resultInfo");
        s1 = jsonobject1.getString("resultKey");
        s2 = jsonobject1.getString("resultValue");
        // resultKey "0" means success. Anything else hides the footer and shows resultValue as a
        // warning.
        if("0".equalsIgnoreCase(s1))
        {
            // An empty rowCount keeps the previous total. For example, a total of 45 against
            // pageNo 2 and pageSize 20 keeps the footer, because 45 > 40.
            String s3 = jsonobject.getJSONObject("pageInfo").getString("rowCount");
            if(!StringUtil.isEmpty(s3))
                activity.count = Integer.valueOf(s3).intValue();
            // More rows on the server than loaded so far: keep the load-more footer
            if(activity.count > activity.pageNo * activity.pageSize)
                activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            else
                activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            JSONArray jsonarray = jsonobject.getJSONArray("campaign");
            // A missing or empty campaign array adds nothing. All values are stored as strings via
            // getString.
            if(jsonarray != null && jsonarray.size() > 0)
            {
                for(int j = 0; j < jsonarray.size(); j++)
                    {
                    JSONObject jsonobject2 = jsonarray.getJSONObject(j);
                    Iterator<String> iterator = jsonobject2.keySet().iterator();
                    HashMap hashmap = new HashMap();
                    while(iterator.hasNext()) 
                    {
                        String s5 = iterator.next();
                        hashmap.put(s5, jsonobject2.getString(s5));
                    }
                    activity.lstData.add(hashmap);
                }

            }
            // This runs even when nothing was appended.
            activity.adapter.notifyDataSetChanged();
        } else
        {
            activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, s2).show();
        }
    }
}
