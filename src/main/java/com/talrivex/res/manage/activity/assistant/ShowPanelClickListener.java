/*
 * Closes the popup menu and shows the Bluetooth pairing dialog, attached to the activity's root
 * layout. The dialog is created on first use, and later clicks reuse the same instance.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;

import com.talrivex.ui.util.BluetoothPairDialog;

class ShowPanelClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    ShowPanelClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        if (activity.pairDialog == null) {
            activity.pairDialog = new BluetoothPairDialog(activity, activity.rootLayout);
        }
        activity.pairDialog.show();
    }
}
