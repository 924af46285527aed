/*
 * Click listener for the confirm button of BaseMvpActivity's alert dialog; a tap simply dismisses
 * the dialog it was built with.
 */
package com.talrivex.ui.base;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 描述：控制报警框的DialogListener<br/>
 */

class MvpActivityDialogListener implements View.OnClickListener{
    final BaseMvpActivity activity;
    final MessageDialog dialog;

   MvpActivityDialogListener(BaseMvpActivity activity, MessageDialog dialog) {
      this.activity = activity;
       this.dialog = dialog;
   }

    @Override
    public void onClick(View view) {
          dialog.dismiss();
    }
}
