/*
 * Starts the capture screen for a result, using request code 1 and isFirstRun false. The scanned
 * value returns to the activity through onActivityResult.
 */
package com.talrivex.res.manage.activity.assistant;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    ScanCodeClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        activity.startActivityForResult(intent, 1);
    }
}
