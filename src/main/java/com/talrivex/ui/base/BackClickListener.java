/*
 * Click listener that forwards a tap to the given list activity's onBackPressed, so it follows
 * that activity's back-navigation rules.
 */
package com.talrivex.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    BackClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
