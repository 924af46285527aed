/*
 * Confirm button of the coordinate-edit dialog: while the dialog is showing, it asks the fragment
 * to modify coordinates for the given order and work order, then closes the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class LngLatModifyClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final Dialog dialog;
    final String soNbr;
    final String woId;

    LngLatModifyClickListener(WoList4HBFragment fragment, Dialog dialog, String soNbr, String woId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.soNbr = soNbr;
        this.woId = woId;
    }

    @Override
    public void onClick(View v) {
        // Once the dialog is closed, a repeated click sends nothing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.fragment.modifySoLngLat(this.soNbr, this.woId);
            this.dialog.dismiss();
        }
    }
}
