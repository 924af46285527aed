/*
 * Confirm-button handler for a status-choice dialog on DevicePanel4BigResActivity. It reads the
 * selection from ConnBatchModifyAdapter and passes it to the presenter's setSubTab.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.view.View;

import com.talrivex.res.check.adapter.ConnBatchModifyAdapter;
import com.talrivex.ui.view.AlertDialog;

class PanelStatusConfirmClickListener implements View.OnClickListener {

    final ConnBatchModifyAdapter adapter;
    final Dialog dialog;
    final DevicePanel4BigResActivity activity;

    PanelStatusConfirmClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity, ConnBatchModifyAdapter adapter, Dialog dialog2) {
        this.activity = devicePanel4BigResActivity;
        this.adapter = adapter;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        int index = adapter.getSelectedIndex();
        // A negative index means nothing is selected, so a toast asks the user to choose and the
        // dialog stays open.
        if (index < 0) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "请选择需要修改的状态!").show();
        } else {
            activity.mPresenter
                    .setSubTab(index);
            // The dialog closes only after setSubTab returns, and only if it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }
}
