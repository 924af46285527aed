/*
 * Records which router row was tapped, then opens the capture screen with request code 627.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 路由器扫码
 *
 */
class TerminalReceiveRouteScanClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    final int index;

    TerminalReceiveRouteScanClickListener(TerminalReceiveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is set before starting because request code 627 is the same for every row.
        // This field is left as the only record of which row asked.
        activity.mItemClickEventRouteLayout = index;
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        openCameraIntent.putExtra("isFirstRun", false);
        activity.startActivityForResult(openCameraIntent, 627);
    }
}
