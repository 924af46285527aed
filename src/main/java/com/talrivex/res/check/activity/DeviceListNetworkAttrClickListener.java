/*
 * Opens the dictionary query dialog, by intent action, to fill the network attribute spinner; the
 * result returns to DeviceListActivity under request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListNetworkAttrClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView spinner;

    DeviceListNetworkAttrClickListener(DeviceListActivity deviceListActivity,
                                       SpinnerSelectView netContriAttrSpinner) {
        activity = deviceListActivity;
        spinner = netContriAttrSpinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "网络属性");
        intent.putExtra("keyNodeName",
                StringUtil.asString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil.asString(spinner.getValueTag()));
        // parameterID is the activity's subType, and parameterValue is the fixed string "71710";
        // both are passed unchanged.
        intent.putExtra("parameterID",
                activity.subType);
        intent.putExtra("parameterValue",
                "71710");
        // Request code 615 is also used by both photo-dialog listeners.
        activity.startActivityForResult(intent,
                615);
    }
}
