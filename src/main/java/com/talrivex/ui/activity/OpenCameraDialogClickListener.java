/*
 * Dialog button handler that calls openCamera() on the MVP camera activity and then dismisses the
 * dialog it was created with.
 */
package com.talrivex.ui.activity;

import android.app.Dialog;
import android.view.View;

class OpenCameraDialogClickListener implements View.OnClickListener {
   final CameraMVPActivity activity;
   final Dialog dialog;

   OpenCameraDialogClickListener(CameraMVPActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.activity.openCamera();
      this.dialog.dismiss();
   }
}
