/*
 * Back button listener that sets result code 999 before calling onBackPressed, so the code is
 * already in place when the screen closes.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResAsgn4NMBackClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    ResAsgn4NMBackClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(999);
        activity.onBackPressed();
    }

}
