/*
 * Click handler that dismisses the MessageDialog it was built with; clicking it closes that dialog
 * and changes nothing else on screen.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class CancelClickListener implements View.OnClickListener {

    final UpdateOrderPendingList4SXFragment fragment;
    final MessageDialog dialog;

    CancelClickListener(final UpdateOrderPendingList4SXFragment fragment, final MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
