/*
 * Opens the tapped campaign in AddMarketingFragmentActivity in show state. Every field of the row
 * map is copied into the intent as a string extra, and the list's type is added last. The detail
 * screen is started for a result with request code 999.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Iterator;

class MarketingItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MarketingManagementActivity activity;

    MarketingItemClickListener(MarketingManagementActivity marketingmanagementactivity)
    {
        super();
        activity = marketingmanagementactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int j, long l)
    {
        // The position after the last data row is the list footer
        if(activity.lstData == null || j == activity.lstData.size())
            return;
        Intent i = new Intent(activity, AddMarketingFragmentActivity.class);
        i.putExtra("state", "show");
        HashMap<String, ?> hashmap = activity.lstData.get(j);
        String s;
        // The loop's update clause puts the key fetched by the previous next() call, so every key
        // is copied once. When the keys run out, type is added last, so activity.type overwrites
        // any row field named type.
        for(Iterator<String> iterator = hashmap.keySet().iterator(); ; i.putExtra(s, (String)hashmap.get(s)))
        {
            if(!iterator.hasNext())
            {
                i.putExtra("type", activity.type);
                activity.startActivityForResult(i, 999);
                break;
            }
            s = iterator.next();
        }
    }
}
