/*
 * Opens the general device search for the mSpvOneObd spinner, limited to subtype 20017, with the
 * spinner's tags as key and value node names. The choice returns under request code 572.
 * OneObdPortClickListener will not open its picker until mSpvOneObd holds a value.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.GeneralDeviceQueryActivity;
import com.talrivex.ui.util.StringUtil;

class OneObdQueryClickListener implements View.OnClickListener {
    final OBDDilatationActivity activity;

    OneObdQueryClickListener(OBDDilatationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GeneralDeviceQueryActivity.class);
        intent.putExtra("titleName", "分光器");
        intent.putExtra("deviceSubType", "20017");
        intent.putExtra("keyNodeName", StringUtil.valueOf(activity.mSpvOneObd.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(activity.mSpvOneObd.getValueTag()));
        activity.startActivityForResult(intent, 572);
    }
}
