/*
 * Confirm button of a text-input dialog. It closes the fragment's shared dialog if it is showing,
 * then passes the entered text to backReq; backReq runs even when the dialog was already gone.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.StringUtil;

class TextInputConfirmListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;
    final EditText editText;

    TextInputConfirmListener(ResConfirmSXFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }

        String tmptext = StringUtil.asString(this.editText.getText());
        fragment.backReq(tmptext);
    }
}
