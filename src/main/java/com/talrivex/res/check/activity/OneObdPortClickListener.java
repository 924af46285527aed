/*
 * Opens the port picker for the device held in mSpvOneObd, with device type 20017 and a status
 * filter of "10".
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.PortOrConnectorDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class OneObdPortClickListener implements View.OnClickListener {
    final OBDDilatationActivity activity;

    OneObdPortClickListener(OBDDilatationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no device chosen, the click stops at an error toast, because there is no device ID
        // to query ports for.
        if(StringUtil.isEmpty(activity.mSpvOneObd.getValue())){
            AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, "请先选择一级分光器!").show();
            return;
        }
        Intent intent = new Intent(activity, PortOrConnectorDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", activity.mSpvOneObd.getValue());
        // Type 20017 is the same subtype that OneObdQueryClickListener searches with.
        bundle.putString("device_type", "20017");

        bundle.putInt("resultCode", -1);

        bundle.putString("stsFilter", "10");
        bundle.putStringArray("stsFilter", new String[] { "10" });

        intent.putExtras(bundle);
        // The picked port returns under request code 573.
        activity.startActivityForResult(intent, 573);
    }
}
