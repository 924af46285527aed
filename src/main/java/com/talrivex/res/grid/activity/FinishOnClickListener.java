/*
 * Closes the held AccessAreaDialogActivity when its view is clicked, without setting a result.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final AccessAreaDialogActivity activity;

    FinishOnClickListener(AccessAreaDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
