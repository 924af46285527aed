/*
 * Save button listener that calls onSave only while isBackOrderLock is false, so clicks are
 * ignored while that lock is set.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    SaveClickListener(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.isBackOrderLock)
            activity.onSave();
    }

}
