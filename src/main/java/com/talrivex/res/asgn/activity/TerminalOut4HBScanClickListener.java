/*
 * On a scan tap, opens the capture screen from the fragment with isFirstRun set to false.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class TerminalOut4HBScanClickListener implements View.OnClickListener {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBScanClickListener(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent openCameraIntent = new Intent(fragment.mActivity, CaptureActivity.class);
        openCameraIntent.putExtra("isFirstRun", false);
        // The scan is started through the fragment, so its result returns to the fragment's
        // onActivityResult with request code 584.
        fragment.startActivityForResult(openCameraIntent, 584);
    }
}
