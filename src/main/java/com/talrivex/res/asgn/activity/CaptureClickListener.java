/*
 * Click handler that launches the barcode capture activity with isFirstRun set to false. The scan
 * comes back to the fragment under request code 600.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    CaptureClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        fragment.startActivityForResult(intent, 600);
    }
}
