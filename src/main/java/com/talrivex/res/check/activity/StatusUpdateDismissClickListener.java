/*
 * Confirm handler for a DeviceListActivity dialog that deletes the list item at the index captured
 * at construction and then dismisses the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class StatusUpdateDismissClickListener implements View.OnClickListener {

    final int index;
    final DeviceListActivity activity;
    final MessageDialog dialog;

    StatusUpdateDismissClickListener(DeviceListActivity deviceListActivity, int index, MessageDialog dialog) {
        this.activity = deviceListActivity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed when the listener is built, so it must still point at the intended
        // item when tapped. Deletion runs before the dialog closes.
        activity.mPresenter
                .deleteItem(index);
        dialog.dismiss();
    }
}
