/*
 * On click, runs the activity's onBackPressed, the same path as the system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ModuleQryBackClickListener implements View.OnClickListener {

    final ModuleQryHBActivity activity;

    ModuleQryBackClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
