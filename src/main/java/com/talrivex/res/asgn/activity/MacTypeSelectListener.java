/*
 * Shows a TypeDialogActivity list of the devices the presenter currently holds so one MAC can be
 * picked into the ONT QR/MAC spinner; the pick returns through the activity's onActivityResult
 * under request code 625.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class MacTypeSelectListener implements View.OnClickListener {

    MacTypeSelectListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    final TerminalReceiveActivity activity;

    @Override
    public void onClick(View v) {
        ArrayList<HashMap<String, String>> list = activity.mTerminalReceivePresenter.getDeviceList();
        // With an empty device list no dialog opens and the click is ignored.
        if (list.size() < 1)
            return;
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("keyNodeName", StringUtil.toStringOrEmpty(activity.mOntQrMacSpinner.getKeyTag()));
        bundle.putString("valueNodeName", StringUtil.toStringOrEmpty(activity.mOntQrMacSpinner.getValueTag()));
        bundle.putSerializable("resTypeList", list);
        // The int 567 travels inside the bundle for the dialog to use; it is separate from the
        // request code 625 passed below.
        bundle.putInt("resultCode", 567);
        bundle.putString("title", "MAC地址");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 625);
    }
}
