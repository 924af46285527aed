/*
 * Row tap handler for WorkOrderListActivity. It copies every field of the tapped mLstData row into
 * an Intent as string extras and starts the detail screen for result with request code 999.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Set;

class WoDetailItemClickListener implements AdapterView.OnItemClickListener {
    private final WorkOrderListActivity activity;

    WoDetailItemClickListener(WorkOrderListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The Intent uses an action string equal to WoDetailInfoActivity's class name, not an
        // explicit component, so an intent filter must match it.
        Intent intent3 = new Intent(WoDetailInfoActivity.class.getName());
        // Position i indexes mLstData directly, so it must line up with the adapter's rows.
        HashMap<String, Object> local = this.activity.mLstData.get(i);
        Set<String> keySet = local.keySet();
        for (String key : keySet) {
            intent3.putExtra(key, StringUtil.asString(local.get(key)));
        }
        this.activity.startActivityForResult(intent3, 999);
    }
}
