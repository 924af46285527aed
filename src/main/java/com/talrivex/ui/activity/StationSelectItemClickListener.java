/*
 * Returns the tapped station to the caller as a RESULT_OK intent and closes the picker.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class StationSelectItemClickListener implements AdapterView.OnItemClickListener {
    final StationSelectActivity activity;

    StationSelectItemClickListener(StationSelectActivity stationselectactivity) {
        activity = stationselectactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.results directly, so the list must show rows in the same order
        // as that list.
        HashMap menu = (HashMap) activity.results.get(position);
        Intent intent = new Intent();
        // With returnAll, every key of the row map becomes an extra, its value passed through
        // StringUtil.valueOf.
        if (activity.returnAll) {
            for (Iterator iterator = menu.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                intent.putExtra((String) entry.getKey(), StringUtil.valueOf(entry.getValue()));
            }

        }
        // The id and name go in last, under valueNodeName and keyNodeName when set, otherwise
        // under "id" and "name". For example, with valueNodeName stationId the row id is sent as
        // stationId, and these puts replace any same-named extra from returnAll.
        intent.putExtra(StringUtil.isEmpty(activity.valueNodeName) ? "id" : activity.valueNodeName, StringUtil.valueOf(menu.get("id")));
        intent.putExtra(StringUtil.isEmpty(activity.keyNodeName) ? "name" : activity.keyNodeName, StringUtil.valueOf(menu.get("name")));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
