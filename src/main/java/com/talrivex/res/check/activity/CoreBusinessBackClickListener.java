/*
 * Sends a back-button click on the core business screen to the activity's normal back handling, as
 * the system back key would.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class CoreBusinessBackClickListener implements View.OnClickListener {
    final OCableCoreBusinessActivity activity;

    CoreBusinessBackClickListener(OCableCoreBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
