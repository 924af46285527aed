/*
 * Click handler on the camera upload screen that delegates to onBackPressed(), behaving like the
 * system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    ExitClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
