/*
 * Handles the OK button of the dialog from createUnprintedDialog; it only dismisses that dialog
 * and never reads the stored page.
 */
package com.talrivex.res.check.device;

import android.content.DialogInterface;

class DismissOkListener implements DialogInterface.OnClickListener {

    final PrintQueryPage page;

    DismissOkListener(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
