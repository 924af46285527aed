/*
 * Click listener that forwards every click on its view to the board detail activity's
 * onBackPressed, so the view acts like the system back key.
 */
package com.talrivex.res.check.activity;

class BoardDetailBackListener extends java.lang.Object implements android.view.View.OnClickListener
{
    final com.talrivex.res.check.activity.BoardDetailActivity activity;
    
    BoardDetailBackListener(com.talrivex.res.check.activity.BoardDetailActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(android.view.View view) {
        activity.onBackPressed();
    }
    
    
}
