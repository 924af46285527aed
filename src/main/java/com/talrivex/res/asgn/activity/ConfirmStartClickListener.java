/*
 * Confirm button of a dialog. It starts the caller's prepared intent under the caller's request
 * code, but only once a standard address id has been chosen. Otherwise it warns and does nothing
 * else.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ConfirmStartClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;
    final Intent intent;
    final int requestCode;
    final Dialog dialog;

    ConfirmStartClickListener(ResConfirmSXFragment fragment, Intent intent, int requestCode, Dialog dialog) {
        this.fragment = fragment;
        this.intent = intent;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // On an empty mAddrId the dialog is not dismissed, so the user can choose an address and
        // press confirm again.
        if (StringUtil.isEmpty(fragment.mAddrId)) {
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "请先选择标准地址信息！").show();
        } else {
            fragment.startActivityForResult(this.intent, this.requestCode);
            this.dialog.dismiss();
        }

    }
}
