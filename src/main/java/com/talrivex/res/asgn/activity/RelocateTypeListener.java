/*
 * Records the reroute choice as text in the activity's selectedOption; the click itself sends
 * nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class RelocateTypeListener implements View.OnClickListener {
    final RefundDialogActivity activity;

    RelocateTypeListener(final RefundDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = "转重配线";
    }
}
