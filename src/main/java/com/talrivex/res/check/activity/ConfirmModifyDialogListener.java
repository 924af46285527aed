/*
 * Shows a dialog asking the user to confirm a latitude and longitude change. Its confirm button
 * saves through the owning fragment, and its cancel button only closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmModifyDialogListener implements View.OnClickListener {
    ConfirmModifyDialogListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        final MessageDialog d = new MessageDialog(fragment.getActivity());
        d.setMessage("确认修改经纬度?");
        d.setPositiveButton("确认", new ConfirmSaveListener(this, d));
        d.setNegativeButton("取消", new SecondaryDialogCancelListener(this, d));
        d.show();
    }

    final ModifyDeviceFragment fragment;
}
