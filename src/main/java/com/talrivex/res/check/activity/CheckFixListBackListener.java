/*
 * Click listener that passes every click on its view to the check-fix list activity's
 * onBackPressed, giving an on-screen button the same effect as back.
 */
package com.talrivex.res.check.activity;

class CheckFixListBackListener extends java.lang.Object implements android.view.View.OnClickListener
{
    final com.talrivex.res.check.activity.CheckFixListActivity activity;
    
    CheckFixListBackListener(com.talrivex.res.check.activity.CheckFixListActivity checkFixListActivity) {
        super();
        this.activity = checkFixListActivity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        this.activity.onBackPressed();
    }
    
    
}
