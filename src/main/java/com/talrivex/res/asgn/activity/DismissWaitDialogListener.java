/*
 * Releases the activity's wait-install lock before closing the dialog, so a later submit through
 * SubmitWaitClickListener is not blocked by a request that was never sent.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class DismissWaitDialogListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    final Dialog dialog;

    DismissWaitDialogListener(final ResAsgn4FTTBActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.isWaitInstalledLock = false;
        dialog.dismiss();
    }

}
