/*
 * Confirm-button handler that saves the device with the fragment method that matches its subtype
 * code, then closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ModifySubmitClickListener implements View.OnClickListener {
    ModifySubmitClickListener(final ModifyDeviceFragment fragment, final MessageDialog d) {
        this.fragment = fragment;
        this.d = d;
    }

    public void onClick(View v) {
        // Codes map as follows: 60001 or 401101 to the optical cable save, 60002 or 401102 to the
        // cable section save, 30003 to the well save, 20051 to the station save, and 91 to the
        // machine room save. Any other code, including null, falls back to onSave.
        if ("60001".equalsIgnoreCase(fragment.deviceSubType)
                || "401101".equalsIgnoreCase(fragment.deviceSubType)) {
            fragment.onOpticalCableSave();
        } else if ("60002".equalsIgnoreCase(fragment.deviceSubType)
                || "401102".equalsIgnoreCase(fragment.deviceSubType)) {
            fragment.saveCableSection();
        } else if ("30003".equalsIgnoreCase(fragment.deviceSubType)) {
            fragment.saveWell();
        } else if ("20051".equalsIgnoreCase(fragment.deviceSubType)) {
            fragment.saveStation();
        } else if ("91".equalsIgnoreCase(fragment.deviceSubType)) {
            fragment.saveMachineRoom();
        } else {
            fragment.onSave();
        }
        // The dialog closes only after the chosen save call returns.
        this.d.dismiss();
    }

    final ModifyDeviceFragment fragment;
    final MessageDialog d;
}
