/*
 * Click handler for a message dialog's OK button that only closes the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrivex.ui.view.MessageDialog;

class DeviceSelectedAlertOkClickListener implements OnClickListener {
    final DeviceSelectedActivity activity;
    final MessageDialog dialog;
    DeviceSelectedAlertOkClickListener(DeviceSelectedActivity activity, MessageDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Dismissing is the whole action; the activity reference is not touched.
        dialog.dismiss();
    }
}
