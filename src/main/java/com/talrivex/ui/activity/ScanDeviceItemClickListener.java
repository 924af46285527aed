/*
 * Handles a tap in the scan device choice list. The tapped row's id and resSpecId are copied onto
 * a prepared Intent, which is started before the dialog is dismissed and the scan activity
 * finishes.
 */
package com.talrivex.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ScanDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final ScanActivity activity;
    final JSONArray array;
    final Intent intent;
    final AlertDialog dialog;

    ScanDeviceItemClickListener(ScanActivity activity, JSONArray list, Intent intent, AlertDialog dialog) {
        this.activity = activity;
        this.array = list;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position is used directly as the array index, so the list must show the array's
        // items in the same order.
        JSONObject data = array.getJSONObject(position);
        intent.putExtra("id", data.getString("id"));
        intent.putExtra("resSpecId", data.getString("resSpecId"));
        intent.putExtra("ScanActivity", "ScanActivity");
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
