/*
 * Opens the activity's navigation dialog only once both destPosition and devicePosition are set.
 * If either is missing, a short toast is shown and nothing else happens.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * 寻路
 */
class RightTextClickListener implements View.OnClickListener {
    final PathFindingActivity activity;

    RightTextClickListener(PathFindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // destPosition is checked first, so when both are missing only its toast appears.
        if (activity.destPosition == null) {
            Toast.makeText(activity, "未获取到起始位置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.devicePosition == null) {
            Toast.makeText(activity, "未获取到目标位置", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = activity.createNavigationDialog();
        dialog.show();
    }

}
