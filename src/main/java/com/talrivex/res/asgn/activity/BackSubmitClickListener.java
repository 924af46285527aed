/*
 * Submit handler of the return-to-business dialog. It closes the fragment's mDialog, then either
 * warns that no failure reason was chosen or passes the order number, work order id and remark
 * text to the fragment's onBackBussinessClick.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class BackSubmitClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final String soNbr;
    final String woId;
    final EditText remarkInput;

    BackSubmitClickListener(WoList4HBFragment fragment, String soNbr, String woId, EditText remarkInput) {
        this.fragment = fragment;
        this.soNbr = soNbr;
        this.woId = woId;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.mDialog != null && this.fragment.mDialog.isShowing()) {
            this.fragment.mDialog.dismiss();
        }
        // ReasonPickListener sets causeCode and causeReason on the fragment, and both must be
        // non-empty before the request is sent.
        if (StringUtil.isEmpty(this.fragment.causeCode) || StringUtil.isEmpty(this.fragment.causeReason)) {
            AlertDialog.makeToast(this.fragment.getActivity(), MsgType.WARN, "请选择失败原因！").show();
        } else {//退回营业
            this.fragment.onBackBussinessClick(this.soNbr, this.woId, StringUtil.toStringOrEmpty(this.remarkInput.getText()));
        }
    }
}
