/*
 * Click handler that routes a tap to the resource confirm activity's onBackPressed, the same
 * method the system Back key calls.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResConfirmBackClickListener implements View.OnClickListener {

    ResConfirmBackClickListener(ResConfirmActivity activity) {
        this.activity = activity;
    }

    final ResConfirmActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
