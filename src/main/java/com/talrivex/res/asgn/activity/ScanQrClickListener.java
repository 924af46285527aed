/*
 * Starts CaptureActivity explicitly with isFirstRun set to false and waits for its result, which
 * the activity receives in onActivityResult under request code 600.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 扫描二维码
 */
class ScanQrClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    ScanQrClickListener(TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        activity.startActivityForResult(intent, 600);
    }
}
