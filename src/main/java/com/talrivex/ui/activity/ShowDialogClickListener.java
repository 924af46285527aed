/*
 * Click handler whose only work is calling the activity's getDialog(); any return value is
 * ignored.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final CameraMVPActivity activity;

    ShowDialogClickListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.getDialog();
    }
}
