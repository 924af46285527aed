/*
 * Click handler that forwards straight to the MVP camera activity's openCamera(), with no dialog
 * to close.
 */
package com.talrivex.ui.activity;

import android.view.View;

class OpenCameraClickListener implements android.view.View.OnClickListener {
    final CameraMVPActivity activity;

    OpenCameraClickListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.openCamera();
    }
}
