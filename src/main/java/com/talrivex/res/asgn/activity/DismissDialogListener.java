/*
 * Click handler that closes the activity's mDialog when it exists and is showing, and does nothing
 * otherwise, so repeated clicks are harmless.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    final TerminalReceiveActivity activity;
    DismissDialogListener(TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mDialog != null && activity.mDialog.isShowing())
            activity.mDialog.dismiss();
    }
}
