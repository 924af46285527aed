/*
 * Shows a confirmation dialog when the fragment's commit button is clicked. Only the dialog's
 * positive button, through ConfirmOkClickListener, calls the fragment's reqCommit, so a single
 * click never sends the request by itself.
 */
package com.talrivex.ui.fragment;

import android.view.View;

import com.talrivex.ui.base.BaseClickListener;
import com.talrivex.ui.view.MessageDialog;

class CommitConfirmClickListener extends BaseClickListener {
    final UpdateOrderInfo4SXFragment fragment;

    CommitConfirmClickListener(UpdateOrderInfo4SXFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        super.onClick(view);
        MessageDialog dialog = new MessageDialog(this.fragment.getActivity());
        dialog.setMessage("确认提交？");
        dialog.setPositiveButton("确定", new ConfirmOkClickListener(this, dialog));
        dialog.show();
    }
}
