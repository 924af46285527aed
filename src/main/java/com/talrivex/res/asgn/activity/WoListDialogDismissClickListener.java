/*
 * Click handler that dismisses the fragment's dialog only when it exists and is showing; otherwise
 * the click does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class WoListDialogDismissClickListener implements View.OnClickListener {

    WoListDialogDismissClickListener(WoList4HBFragment woList4HBFragment) {
        this.fragment = woList4HBFragment;
    }

    @Override
    public void onClick(View view) {
        if ((this.fragment.mDialog != null)
                && (this.fragment.mDialog.isShowing()))
            this.fragment.mDialog.dismiss();
    }

    final WoList4HBFragment fragment;
}
