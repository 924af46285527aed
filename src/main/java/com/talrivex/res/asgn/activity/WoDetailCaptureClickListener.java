/*
 * Click handler that opens the framework's CaptureActivity from the detail activity with
 * isFirstRun false. The result comes back to the detail activity's onActivityResult under request
 * code 1.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class WoDetailCaptureClickListener implements View.OnClickListener {

    WoDetailCaptureClickListener(WoDetailInfoActivity woDetailInfoActivity) {
        this.activity = woDetailInfoActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        this.activity.startActivityForResult(intent, 1);
    }

    private WoDetailInfoActivity activity;
}
