/*
 * Treats a tap on the back button as the activity's back press, so any back handling the activity
 * overrides also applies.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 返回
 */
class TerminalOutBackClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;

    TerminalOutBackClickListener(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
