/*
 * The dismiss listener attached to typeDialog in readIntentExtras. onDismiss takes no action.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.content.DialogInterface;

class TypeDialogDismissListener implements DialogInterface.OnDismissListener {
    final NearbyResourceActivity activity;

    TypeDialogDismissListener(NearbyResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
    }
}
