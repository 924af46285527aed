/*
 * Back-button handler for the tail fiber screen that forwards every click to the activity's
 * onBackPressed and does no other work.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 返回按钮Listener
 */
class TailFiberBackClickListener implements View.OnClickListener {

    final TailFiberActivity activity;

    TailFiberBackClickListener(TailFiberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
