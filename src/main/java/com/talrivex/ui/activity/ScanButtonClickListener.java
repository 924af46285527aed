/*
 * Checks the SN option and opens the capture screen for a result with request code 0x248, passing
 * isFirstRun as false.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanButtonClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    ScanButtonClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the SN radio click listener, this one checks the option but leaves mType
        // unchanged.
        activity.rg_sn.setChecked(true);
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        activity.startActivityForResult(intent, 0x248);
    }
}
