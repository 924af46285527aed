package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * "否" on the old-device dialog: the old device is not used, so the dialog only closes and the
 * user enters another MAC address.
 */
class TerminalReceiveOntRejectClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveOntRejectClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDialogView.dismiss();
    }
}
