/*
 * Scan button handler that opens CaptureActivity for result with request code 1 and passes
 * isFirstRun as false. The scan result therefore returns to WorkOrderListActivity under request
 * code 1.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class WorkOrderListScanClickListener implements View.OnClickListener {
    private final WorkOrderListActivity activity;

    WorkOrderListScanClickListener(WorkOrderListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        this.activity.startActivityForResult(intent, 1);
    }
}
