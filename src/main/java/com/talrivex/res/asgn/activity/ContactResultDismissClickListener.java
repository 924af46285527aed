/*
 * Closes the given message dialog when its button is tapped. The completion listener passed in is
 * stored, but the click itself only dismisses the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ContactResultDismissClickListener implements View.OnClickListener {

    final ContactResultCompleteListener holder;
    final MessageDialog dialog;

    ContactResultDismissClickListener(ContactResultCompleteListener holder, MessageDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
