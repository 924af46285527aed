package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class CancelClickListener2 implements View.OnClickListener {

    final PrintQueryPage page;
    final MessageDialog dialog;

    CancelClickListener2(PrintQueryPage printQueryPage, MessageDialog messageDialog) {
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
