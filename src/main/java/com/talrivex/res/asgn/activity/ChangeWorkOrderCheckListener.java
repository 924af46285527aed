/*
 * Toggles the activity's extendView on click: it is hidden while the activity's checkBox is
 * checked and shown again when the box is unchecked.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ChangeWorkOrderCheckListener implements View.OnClickListener {

    final ChangeWorkOrderActivity activity;

    ChangeWorkOrderCheckListener(final ChangeWorkOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkBox.isChecked()) {
            this.activity.extendView.setVisibility(View.GONE);
        } else {
            this.activity.extendView.setVisibility(View.VISIBLE);
        }
    }
}
