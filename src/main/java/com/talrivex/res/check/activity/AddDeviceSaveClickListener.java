/*
 * Runs the save routine that matches the activity's device type code when the dialog's save button
 * is clicked, then closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class AddDeviceSaveClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;
    final MessageDialog dialog;

    AddDeviceSaveClickListener(AddDeviceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes are compared without regard to case. A null or unmatched devicetype falls through
        // to the generic onSave, so "91" reaches saveMachineRoom while "92" reaches onSave.
        if ("60001".equalsIgnoreCase(activity.devicetype)) {
            activity.onOpticalCableSave();
        } else if ("60002".equalsIgnoreCase(activity.devicetype)) {
            activity.saveCableSection();
        } else if ("30003".equalsIgnoreCase(activity.devicetype)) {
            activity.saveWell();
        } else if ("20051".equalsIgnoreCase(activity.devicetype)) {
            activity.saveStation();
        } else if ("91".equalsIgnoreCase(activity.devicetype)) {
            activity.saveMachineRoom();
        } else {
            activity.onSave();
        }
        // Runs after whichever save branch was taken.
        dialog.dismiss();
    }
}
