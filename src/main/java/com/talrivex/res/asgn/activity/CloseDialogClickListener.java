/*
 * Click handler that dismisses the Dialog passed to its constructor, so a view inside that dialog
 * can close it when tapped.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击隐藏弹窗
 */
class CloseDialogClickListener implements View.OnClickListener{
    final ObdAsgnFragmentActivity activity;
    final Dialog dialog;
    CloseDialogClickListener(ObdAsgnFragmentActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
