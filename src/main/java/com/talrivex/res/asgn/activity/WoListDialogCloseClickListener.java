/*
 * Closes the fragment's mDialog, read at click time rather than at construction, so it acts on
 * whichever dialog the fragment holds at that moment.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class WoListDialogCloseClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;

    WoListDialogCloseClickListener(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //关闭、取消
        if (this.fragment.mDialog != null && this.fragment.mDialog.isShowing())
            this.fragment.mDialog.dismiss();
    }
}
