/*
 * Closes the refund dialog activity by finishing it on click.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class RefundDialogCloseListener implements View.OnClickListener {
    final RefundDialogActivity activity;

    RefundDialogCloseListener(final RefundDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
