/*
 * Click handler for a MessageDialog's cancel button that dismisses the dialog. The PrintQueryPage
 * reference is stored, but onClick never reads it.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class PrintQueryCancelClickListener implements View.OnClickListener {

    final PrintQueryPage page;
    final MessageDialog dialog;

    PrintQueryCancelClickListener(PrintQueryPage printQueryPage, MessageDialog messageDialog) {
        this.page = printQueryPage;
        this.dialog = messageDialog;
    }

    /**
     * Cancel only closes the dialog and leaves page state unchanged.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
