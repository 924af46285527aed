/*
 * One listener serves several message dialog buttons, and the action code chooses the effect: 0
 * finishes the activity, 1 dismisses the dialog, and any other value does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogButtonListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    final int action;

    final MessageDialog dialog;

    DialogButtonListener(final ResAsgn4FTTBActivity activity,
            final int action, final MessageDialog dialog) {
        super();
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            this.activity.finish();
        } else if (this.action == 1) {
            this.dialog.dismiss();
        }
    }
}
