/*
 * Positive update-dialog button: closes the prompt and calls showProgressDialog, which also starts
 * the download thread.
 */
package com.talrivex.framework.activity;

import android.content.DialogInterface;

/**
 * 确认更新监听器
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateConfirmListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        manager.showProgressDialog();
    }
}
