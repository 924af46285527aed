/*
 * Confirm button of a dialog. It closes the dialog if it is showing, then passes the order number,
 * the work order id, the text of the name view and the text of the phone input to the fragment's
 * resWaitQuery.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;

class ResWaitQueryClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final Dialog dialog;
    final String soNbr;
    final String woId;
    final TextView nameInput;
    final EditText phoneInput;

    ResWaitQueryClickListener(WoList4HBFragment fragment, Dialog dialog, String soNbr,
            String woId, TextView nameInput, EditText phoneInput) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.soNbr = soNbr;
        this.woId = woId;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // This call is outside the isShowing check, so every click sends a request, even one made
        // after the dialog has closed.
        this.fragment.resWaitQuery(
                this.soNbr
        , this.woId, StringUtil.toStringOrEmpty(this.nameInput.getText())
        , StringUtil.toStringOrEmpty(this.phoneInput.getText())
        );
    }
}
