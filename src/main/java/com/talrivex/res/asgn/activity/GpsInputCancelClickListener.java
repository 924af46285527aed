/*
 * Cancel button of the GPS input dialog. If the dialog is showing, it closes it and clears the
 * fragment's mGpsInputDialogView, so LngLatQueryResultCallback no longer writes coordinates into
 * it.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class GpsInputCancelClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final Dialog dialog;

    GpsInputCancelClickListener(WoList4HBFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 关闭、取消
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.fragment.mGpsInputDialogView = null;
        }
    }
}
