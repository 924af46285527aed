/*
 * Back button on the port modification screen. A click runs the activity's normal back handling.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortBackClickListener implements View.OnClickListener {
    PortBackClickListener(final ModifyPortActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    final ModifyPortActivity activity;
}
