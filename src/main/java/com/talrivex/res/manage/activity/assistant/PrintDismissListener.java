/*
 * When the printing progress dialog closes, sets the activity's isEnabled back to true, after
 * LabelPrintRunnable cleared it at the end of its pass.
 */
package com.talrivex.res.manage.activity.assistant;

import android.content.DialogInterface;

class PrintDismissListener implements DialogInterface.OnDismissListener {

    final PrintAllClickListener owner;

    PrintDismissListener(PrintAllClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.isEnabled = true;
    }
}
