/*
 * Opens the SVO query screen to pick the owning station for the given spinner; the pick returns
 * under request code 52, and the room lookup needs it first.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListStationLookupAltClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView spinner;

    DeviceListStationLookupAltClickListener(
            DeviceListActivity deviceListActivity, SpinnerSelectView stationSpinner) {
        activity = deviceListActivity;
        spinner = stationSpinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属局站");
        // The spinner's key and value tags are turned into strings by StringUtil.asString and
        // passed as extras naming the fields to fill.
        intent.putExtra("keyNodeName",
                StringUtil.asString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil.asString(spinner.getValueTag()));
        intent.putExtra("server",
                "9.0");
        // server "9.0" and operation_type "101002_dialog" are passed unchanged.
        intent.putExtra("operation_type",
                "101002_dialog");
        activity.startActivityForResult(intent,
                52);
    }
}
