/*
 * On a scan tap, opens the capture screen from the activity with isFirstRun set to false.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 占用接收-ONT - 扫码按钮：
 */
class TerminalReceiveMacScanClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveMacScanClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        openCameraIntent.putExtra("isFirstRun", false);
        // Request code 1 lets the activity's onActivityResult tell this scan apart from the other
        // scan buttons, which use codes 601 and 627.
        activity.startActivityForResult(openCameraIntent, 1);
    }
}
