/*
 * Dismisses the dialog given at construction when clicked, so each instance is tied to one dialog
 * and closes only that one.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class ObdQrDialogDismissListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    final Dialog dialog;

    ObdQrDialogDismissListener(final ObdAsgnFragmentActivity activity,
                               final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
