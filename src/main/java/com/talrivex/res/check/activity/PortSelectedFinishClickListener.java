package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Closes the port selection screen without setting a result.
 */
class PortSelectedFinishClickListener implements View.OnClickListener {
    final PortSelectedActivity activity;
    PortSelectedFinishClickListener(PortSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.finish();
    }
}
