package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 二维码检测: opens the scanner. The code comes back under request code 1, which the presenter
 * sends as the SN to check.
 */
class QrScanClickListener implements View.OnClickListener {
    final DeviceInspectFragment fragment;

    QrScanClickListener(DeviceInspectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        fragment.startActivityForResult(intent, 1);
    }
}
