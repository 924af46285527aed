/*
 * Routes a button click to the activity's onBackPressed, so the button behaves like the system
 * back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Back button that defers to PortStsModifyActivity's back handling.
 */
class PortStsModifyBackListener implements View.OnClickListener {
    final PortStsModifyActivity activity;
    PortStsModifyBackListener(PortStsModifyActivity portStsModifyActivity) {
        this.activity = portStsModifyActivity;
    }

    @Override
    public void onClick(View clickedView) {
        // Any back handling the activity adds applies here too.
        activity.onBackPressed();
    }
}
