/*
 * Click listener that sends every click on its view to the case detail activity's onBackPressed,
 * closing that screen the same way the back key does.
 */
package com.talrivex.res.check.activity;

class CaseDetailBackListener extends java.lang.Object implements android.view.View.OnClickListener
{
    final com.talrivex.res.check.activity.CaseDetailActivity activity;
    
    CaseDetailBackListener(com.talrivex.res.check.activity.CaseDetailActivity caseDetailActivity) {
        super();
        this.activity = caseDetailActivity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        this.activity.onBackPressed();
    }
    
    
}
