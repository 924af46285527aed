/*
 * Lets the back key on a dialog close the whole scan activity rather than only the dialog.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ScanDeviceBackKeyListener implements DialogInterface.OnKeyListener {
    final ScanActivity activity;

    ScanDeviceBackKeyListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean isHandled = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            activity.finish();
            isHandled = true;
        }
        // True marks back as consumed; other keys return false so the dialog handles them as
        // usual.
        return isHandled;
    }
}
