/*
 * Button handler that only dismisses the MessageDialog it was built with and leaves the fragment's
 * state unchanged.
 */
package com.talrivex.ui.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DismissClickListener implements View.OnClickListener {
    final UpdateOrderInfo4SXFragment fragment;

    final MessageDialog dialog;

    DismissClickListener(UpdateOrderInfo4SXFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
