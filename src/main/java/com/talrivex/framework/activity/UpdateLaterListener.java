/*
 * Negative update-dialog button: when forceUpdate is set, declining runs CacheClearer.clear on the
 * app; otherwise it just dismisses the dialog.
 */
package com.talrivex.framework.activity;

import android.content.DialogInterface;

import com.talrivex.framework.cache.CacheClearer;

/**
 * 不升级的处理
 */
class UpdateLaterListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateLaterListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (manager.forceUpdate) {
            CacheClearer cacheClearer = new CacheClearer();
            cacheClearer.clear(manager.mosApp);
        } else {
            dialog.dismiss();
        }
    }
}
