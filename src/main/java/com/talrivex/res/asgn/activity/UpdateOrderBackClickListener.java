/*
 * Back-button handler for the update order screen; it runs the activity's own onBackPressed, so
 * this button and the system back key act alike.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 按钮事件
 */
class UpdateOrderBackClickListener implements View.OnClickListener {

    final UpdateOrder4SXFragmentActivity activity;
    UpdateOrderBackClickListener(final UpdateOrder4SXFragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
