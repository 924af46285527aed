/*
 * Click listener for the confirm button of BaseMvpFragment's alert dialog; a tap simply dismisses
 * the dialog it was built with.
 */
package com.talrivex.ui.base;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 描述：控制报警框的DialogListener<br/>
 */

class MvpFragmentDialogListener implements View.OnClickListener {
    final BaseMvpFragment fragment;
    final MessageDialog dialog;


    MvpFragmentDialogListener(BaseMvpFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
