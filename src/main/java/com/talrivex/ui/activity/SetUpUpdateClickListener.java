/*
 * Each tap asks the setup activity's updateManager to check for an update, with no other effect
 * here.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SetUpUpdateClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpUpdateClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateManager.checkUpdate();
    }
}
