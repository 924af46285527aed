/*
 * Dismisses the dialog given at construction when clicked, the same one-instance-per-dialog
 * pattern as the QR dialog listener.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class ObdWoFailedDialogDismissListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;
    final Dialog dialog;

    ObdWoFailedDialogDismissListener(final ObdAsgnFragmentActivity activity,
                                     final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
