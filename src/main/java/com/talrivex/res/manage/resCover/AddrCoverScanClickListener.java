/*
 * Starts CaptureActivity with isFirstRun set to false; its result returns to the activity's
 * onActivityResult with request code 1.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class AddrCoverScanClickListener implements View.OnClickListener {
    final AddrCoverDevListActivity activity;

    AddrCoverScanClickListener(AddrCoverDevListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        activity.startActivityForResult(intent, 1);
    }
}
