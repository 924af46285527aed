/*
 * Click handler that opens the barcode capture screen for one IPTV info block, with the result
 * returned to the fragment under request code 601.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class IptvCaptureClickListener implements View.OnClickListener {

    IptvCaptureClickListener(ResConfirmSXFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    final ResConfirmSXFragment fragment;
    final View view;

    @Override
    public void onClick(View v) {
        // Stores the tapped block in the fragment's shared field before launching; a later tap on
        // another block overwrites it.
        fragment.selectorIptvInfoLayout = view;
        Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        fragment.startActivityForResult(intent, 601);
    }
}
