/*
 * Closes the activity's alertDialog only when it exists and is showing. The null and isShowing
 * checks make a click with no dialog, or a repeated click, do nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    DismissDialogClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.alertDialog != null && this.activity.alertDialog.isShowing()) {
            this.activity.alertDialog.dismiss();
        }

    }
}
