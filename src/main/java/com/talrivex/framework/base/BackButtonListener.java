/*
 * Click handler that sends a tap on the title bar's left button to the owning activity's back
 * handling.
 */
package com.talrivex.framework.base;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final BaseListActivity activity;

    BackButtonListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
