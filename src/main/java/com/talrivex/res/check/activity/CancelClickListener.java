/*
 * Dismisses the dialog passed to the constructor whenever the bound view is clicked, and has no
 * other effect on the activity.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.view.View;

// 定义按钮点击处理的监听器
class CancelClickListener implements View.OnClickListener {

    final PathFindingActivity activity;
    final Dialog dialog;

    CancelClickListener(PathFindingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
