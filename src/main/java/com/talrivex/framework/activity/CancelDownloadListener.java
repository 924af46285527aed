/*
 * Cancel button of the download progress dialog: it closes the dialog and sets cancelled, which
 * DownloadThread checks after each buffer it writes.
 */
package com.talrivex.framework.activity;

import android.content.DialogInterface;

/**
 * 进度条取消监听器
 */
class CancelDownloadListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    CancelDownloadListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        manager.cancelled = true;
    }
}
