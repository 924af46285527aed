/*
 * Sends a click into ReplaceTerminalActivity.onBackPressed, so the click acts exactly like the
 * system back key.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

class ReplaceTerminalBackListener implements View.OnClickListener {
    private final ReplaceTerminalActivity activity;

    ReplaceTerminalBackListener(ReplaceTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
