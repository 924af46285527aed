/*
 * Opens the table-backed combo query for the owning project code, tied to one selector view
 * through its key and value tags.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ProjectCodeQueryClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final SpinnerSelectView fld_val_cmb;

    ProjectCodeQueryClickListener(DeviceListActivity activity, SpinnerSelectView fld_val_cmb) {
        this.activity = activity;
        this.fld_val_cmb = fld_val_cmb;
    }

    @Override
    public void onClick(View v) {
        // A String argument sets the intent's action, so the screen is reached through an intent
        // filter declaring it.
        Intent intent = new Intent("com.talrivex.ui.activity.ComboByTableQueryActivity");
        // The heading goes under titleName here, where the other pickers in this package use
        // title.
        intent.putExtra("titleName", "所属工程编码");
        intent.putExtra("keyNodeName", StringUtil.asString(fld_val_cmb.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(fld_val_cmb.getValueTag()));
        // The pick returns to DeviceListActivity under request code 520.
        activity.startActivityForResult(intent, 520);
    }
}
