/*
 * Click handler that delegates to the camera activity's onBackPressed(), so the button behaves
 * like the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CameraMVPActivity activity;

    BackClickListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
