/*
 * Closes a MessageDialog from its cancel button; onClick only dismisses the dialog, while
 * ConfirmClickListener saves through the owner before dismissing.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class CancelClickListener implements View.OnClickListener {
    final BaseCheckFragment owner;
    final MessageDialog dialog;

    CancelClickListener(BaseCheckFragment owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
