/*
 * Launches the barcode capture activity under request code 2. Because this differs from the 600
 * used by CaptureClickListener, the two scan results can be told apart when they return.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ObdBarCodeScanClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    ObdBarCodeScanClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        fragment.startActivityForResult(intent, 2);
    }
}
