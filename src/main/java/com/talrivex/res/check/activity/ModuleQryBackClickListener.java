/*
 * Back button on the model query screen. A click runs the activity's normal back handling.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ModuleQryBackClickListener implements View.OnClickListener {
    ModuleQryBackClickListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    final ModuleQryHBActivity activity;
}
