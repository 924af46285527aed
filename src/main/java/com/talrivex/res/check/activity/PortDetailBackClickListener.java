/*
 * Treats any click on the view it is attached to as a back press on PortDetailActivity.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortDetailBackClickListener implements View.OnClickListener {
    final PortDetailActivity activity;
    PortDetailBackClickListener(PortDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.onBackPressed();
    }
}
