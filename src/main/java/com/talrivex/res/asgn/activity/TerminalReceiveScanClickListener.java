/*
 * For the order information scan button, opens the capture screen from the activity with
 * isFirstRun set to false.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 占用接收-工单信息 - 扫码按钮：
 */
class TerminalReceiveScanClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveScanClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        openCameraIntent.putExtra("isFirstRun", false);
        // Request code 601 keeps this scan apart from the activity's other scans, which use codes
        // 1 and 627.
        activity.startActivityForResult(openCameraIntent, 601);
    }
}
