/*
 * Button listener for the activity's message dialog: it dismisses mDialogView and closes the
 * activity only when the dialog's message equals the return-order success text.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ReturnOrderClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    ReturnOrderClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 关闭dialog
        activity.mDialogView.dismiss();
        if ("回单成功!".equalsIgnoreCase(activity.mDialogView.getMessage()))
            // 回单成功后关闭页面
            activity.finish();
    }

}
