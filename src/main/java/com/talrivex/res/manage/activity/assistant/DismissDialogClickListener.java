/*
 * Dialog button listener that closes whichever dialog raised the click, whichever button was
 * pressed.
 */
package com.talrivex.res.manage.activity.assistant;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final AddrQueryActivity activity;

    DismissDialogClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
