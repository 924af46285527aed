/*
 * Returns the tapped result row to the calling activity. The row's name and id are put in a bundle
 * under the key names the activity holds, the result is set to RESULT_OK, and the screen closes.
 */
package com.talrivex.res.businesshall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddrQueryCampaignItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AddrQueryCampaignActivity activity;

    AddrQueryCampaignItemClickListener(AddrQueryCampaignActivity addrquerycampaignactivity)
    {
        super();
        activity = addrquerycampaignactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // The position indexes results directly, so the list must have no header rows before the
        // data, or the wrong row would be returned.
        HashMap<?, ?> hashmap = activity.results.get(i);
        // The caller picks the extra keys through keyNodeName and valueNodeName. A row without
        // name or id puts null under that key.
        bundle.putString(activity.keyNodeName, (String)hashmap.get("name"));
        bundle.putString(activity.valueNodeName, (String)hashmap.get("id"));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
