/*
 * Click handler for the cancel button of the dialog built by
 * PullWirePresenter.createConfirmDialog. A click only dismisses that dialog and sends nothing to
 * the server.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PullWirePresenter presenter;
    final Dialog dialog;

    CancelClickListener(PullWirePresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
