/*
 * Opens the port-or-connector picker for the chosen splitter. It passes the splitter's value as
 * device_id, together with a fixed device type and a one-entry status filter. Without a chosen
 * splitter it only shows a warning, and results come back under request code 573.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ObdSelectClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    ObdSelectClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same spinner value is read again below as device_id, so this check keeps that extra
        // from being empty.
        if (StringUtil.isEmpty(fragment.mObdSpinner.getValue())) {
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "请先选择分光器设备").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.PortOrConnectorDialogActivity");
            Bundle bundle = new Bundle();
            bundle.putString("device_id", fragment.mObdSpinner.getValue());
            bundle.putString("device_type", "20017");
            bundle.putStringArray("stsFilter", new String[]{"10"});
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 573);
        }

    }
}
