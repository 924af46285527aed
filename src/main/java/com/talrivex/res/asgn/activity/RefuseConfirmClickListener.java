/*
 * Confirm handler for a work order's refusal dialog. An empty reason field shows a warning toast
 * asking for the refusal reason and leaves the dialog open. Otherwise it closes the fragment's
 * dialog and passes the stored work-order id, step id and reason text to onRefusedClick.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class RefuseConfirmClickListener implements View.OnClickListener {

    /**
     * woId and stepId are fixed when the dialog is built, so each dialog confirms only the order
     * it was opened for.
     */
    RefuseConfirmClickListener(WoList4HBFragment woList4HBFragment, EditText editText,       
            String woIdVal, String stepIdVal) {
        this.fragment = woList4HBFragment;
        this.text = editText;
        this.woId = woIdVal;
        this.stepId = stepIdVal;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isEmpty(this.text.getText()))
            AlertDialog.makeToast(this.fragment.getActivity(),
                    AlertDialog.MsgType.WARN, "请填写拒领原因！").show();
        else {
            // The null and showing checks let the refusal go ahead even if the dialog is missing
            // or already closed.
            if ((this.fragment.mDialog != null)
                    && (this.fragment.mDialog.isShowing())) {
                this.fragment.mDialog.dismiss();
            }

            this.fragment.onRefusedClick(this.woId, this.stepId,
                    StringUtil.asString(this.text.getText()));
        }
    }

    final WoList4HBFragment fragment;
    final EditText text;
    final String woId;
    final String stepId;
}
