/*
 * Closes the missing-return-reason prompt that ConfirmClickListener shows, reaching the activity's
 * mDialogView through that listener.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

// 被派单退单关闭dialog
class ReturnCauseMissingCloseListener implements View.OnClickListener {

    ReturnCauseMissingCloseListener(ConfirmClickListener parent){
        this.parent = parent;
    }

    final ConfirmClickListener parent;

    @Override
    public void onClick(View v) {
        parent.activity.mDialogView.dismiss();
    }
}
