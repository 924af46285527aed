/*
 * Cancel-button handler for a MessageDialog raised by the processed order list; clicking closes
 * the dialog and changes nothing else on screen.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ProcessedCancelClickListener implements View.OnClickListener {

    ProcessedCancelClickListener(final UpdateOrderProcessedList4SXFragment fragment,
            final MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    final UpdateOrderProcessedList4SXFragment fragment;
    final MessageDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
