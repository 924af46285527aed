/*
 * Negative-button handler for the shelf delete confirmation dialog: a click only closes the
 * dialog, so no delete request is sent.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DeleteCancelListener implements View.OnClickListener {
    final ShelfListPresenter presenter;
    final MessageDialog md;

    DeleteCancelListener(ShelfListPresenter presenter, MessageDialog md) {
        this.presenter = presenter;
        this.md = md;
    }

    @Override
    public void onClick(View v) {
        md.dismiss();
    }
}
