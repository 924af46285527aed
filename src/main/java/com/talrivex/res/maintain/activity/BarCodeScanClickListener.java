/*
 * Starts barcode capture from the ServManageActivity search view when its scan button is tapped.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.BarCodeCaptureActivity;

class BarCodeScanClickListener implements View.OnClickListener {

    final ServManageActivity activity;

    BarCodeScanClickListener(ServManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 进行条码扫描
        Intent intent = new Intent(activity, BarCodeCaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // Code 584 is the request code that onActivityResult checks before it handles the scan.
        activity.startActivityForResult(intent, 584);
    }
}
