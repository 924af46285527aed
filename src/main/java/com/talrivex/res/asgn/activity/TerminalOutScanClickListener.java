/*
 * On a scan tap, opens the capture screen from the activity with isFirstRun set to false.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class TerminalOutScanClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;

    TerminalOutScanClickListener(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        openCameraIntent.putExtra("isFirstRun", false);
        // The result returns to the activity's onActivityResult under request code 584.
        activity.startActivityForResult(openCameraIntent, 584);
    }
}
