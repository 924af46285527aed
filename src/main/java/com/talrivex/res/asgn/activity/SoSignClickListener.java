package com.talrivex.res.asgn.activity;

import android.view.View;

class SoSignClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    SoSignClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Mode 1 is the sign confirmation. ConfirmDialogClickListener runs soSign only for mode
        // 1.
        activity.showDialogView(1, "请确认是否签收！");
    }

}
