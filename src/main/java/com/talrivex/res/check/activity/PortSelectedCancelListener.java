/*
 * Finishes the port selection activity when clicked, and this handler sets no result of its own.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PortSelectedCancelListener implements View.OnClickListener {
    final PortSelectedActivity activity;
    PortSelectedCancelListener(PortSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        activity.finish();
    }
}
