/*
 * Opens the device-status dictionary picker for one selector view, sending the view's key and
 * value tags plus the activity's subType as the query parameter.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceStatusDialogAltClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final SpinnerSelectView fld_stat_dlg;

    DeviceStatusDialogAltClickListener(DeviceListActivity activity, SpinnerSelectView fld_stat_dlg) {
        this.activity = activity;
        this.fld_stat_dlg = fld_stat_dlg;
    }

    @Override
    public void onClick(View v) {
        // A String argument sets the intent's action, so Android finds the picker through an
        // intent filter that declares this action.
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备状态");
        intent.putExtra("keyNodeName", StringUtil.asString(fld_stat_dlg.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(fld_stat_dlg.getValueTag()));
        // subType is read at click time, so the value current when the user taps is the one sent.
        intent.putExtra("parameterID", activity.subType);
        intent.putExtra("parameterValue", "10009");
        // The chosen status comes back through DeviceListActivity's onActivityResult under request
        // code 615.
        activity.startActivityForResult(intent, 615);
    }
}
