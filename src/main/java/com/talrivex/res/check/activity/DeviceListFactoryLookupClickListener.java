/*
 * Opens the SVO query screen, resolved by intent action, to pick a manufacturer for the given
 * spinner; the pick returns to DeviceListActivity under request code 575.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListFactoryLookupClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView spinner;

    DeviceListFactoryLookupClickListener(DeviceListActivity deviceListActivity,
                                         SpinnerSelectView factorySpinner) {
        activity = deviceListActivity;
        spinner = factorySpinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "生产厂商");
        // The spinner's key and value tags are turned into strings by StringUtil.asString and
        // passed as extras, naming the fields the query screen fills.
        intent.putExtra("keyNodeName",
                StringUtil.asString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil.asString(spinner.getValueTag()));
        intent.putExtra("server",
                "9.0");
        // server "9.0" and operation_type "factory_dialog" are passed unchanged as extras for the
        // query screen.
        intent.putExtra("operation_type",
                "factory_dialog");
        activity.startActivityForResult(intent,
                575);
    }
}
