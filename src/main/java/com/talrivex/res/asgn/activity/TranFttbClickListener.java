/*
 * The click calls activity.transFttb(). All checks and requests for the FTTB transfer happen in
 * that method.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class TranFttbClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    TranFttbClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.transFttb();
    }

}
