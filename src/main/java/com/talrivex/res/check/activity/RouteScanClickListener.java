/*
 * Starts CaptureActivity from the route screen with isFirstRun set to false.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class RouteScanClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;


    RouteScanClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // The capture result returns to the route activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
