/*
 * Opens the station query screen for one selector view, passing its key and value tags along with
 * a fixed server and operation_type for the station lookup.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class StationQueryClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final SpinnerSelectView sts_val_2LST;

    StationQueryClickListener(DeviceListActivity activity, SpinnerSelectView sts_val_2LST) {
        this.activity = activity;
        this.sts_val_2LST = sts_val_2LST;
    }

    @Override
    public void onClick(View v) {
        // A String argument sets the intent's action; server and operation_type are constants, so
        // every tap runs the same lookup.
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属局站");
        intent.putExtra("keyNodeName", StringUtil.asString(sts_val_2LST.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(sts_val_2LST.getValueTag()));
        intent.putExtra("server", "9.0");
        intent.putExtra("operation_type", "101002_dialog");
        // The pick returns under request code 52, distinct from the room query's 616.
        activity.startActivityForResult(intent, 52);
    }
}
