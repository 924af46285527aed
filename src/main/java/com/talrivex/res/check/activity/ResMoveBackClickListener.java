/*
 * Back-button handler that closes the hosting ResMoveFragmentActivity by calling finish on every
 * click.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ResMoveBackClickListener implements View.OnClickListener {
    final ResMoveFragmentActivity activity;

    ResMoveBackClickListener(ResMoveFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
