/*
 * Cancel button of the release confirmation dialog: it only dismisses the dialog, so no request is
 * sent and the list selection is untouched.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ReleaseCancelListener implements android.view.View.OnClickListener {

  final RackListPresenter presenter;
  final MessageDialog dialog;

  ReleaseCancelListener(RackListPresenter presenter, MessageDialog dialog) {
    this.presenter = presenter;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    this.dialog.dismissDialog();
  }
}
