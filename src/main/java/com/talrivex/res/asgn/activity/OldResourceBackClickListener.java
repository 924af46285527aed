/*
 * Back-button handler for OldResourceActivity that sends the tap to the activity's onBackPressed,
 * the same path the system back key takes.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 旧资源页面返回按钮
 */
class OldResourceBackClickListener implements View.OnClickListener{
    final OldResourceActivity activity;
    OldResourceBackClickListener(OldResourceActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
