/*
 * Confirm button of the release dialog: it sends the delete for the rack id captured when the
 * dialog was built and then dismisses the dialog. RackDeleteCallback handles the reply.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ReleaseConfirmListener implements android.view.View.OnClickListener {
  final RackListPresenter presenter;
  final String rackId;
  final MessageDialog dialog;

  ReleaseConfirmListener(RackListPresenter presenter, String id, MessageDialog dialog) {
    this.presenter = presenter;
    this.rackId = id;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    presenter.deleteDeviceRack(this.rackId);
    this.dialog.dismissDialog();
  }
}
