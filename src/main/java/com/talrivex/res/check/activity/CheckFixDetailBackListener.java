/*
 * Click listener that routes every click on its view to the check-fix detail activity's
 * onBackPressed, so tapping it behaves exactly like pressing back.
 */
package com.talrivex.res.check.activity;

class CheckFixDetailBackListener extends java.lang.Object implements android.view.View.OnClickListener
{
    final com.talrivex.res.check.activity.CheckFixDetailActivity activity;
    
    CheckFixDetailBackListener(com.talrivex.res.check.activity.CheckFixDetailActivity checkFixDetailActivity) {
        super();
        this.activity = checkFixDetailActivity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        this.activity.onBackPressed();
    }
    
    
}
