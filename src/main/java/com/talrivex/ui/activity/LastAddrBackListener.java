package com.talrivex.ui.activity;

import android.view.View;

/**
 * 返回按钮.
 */
class LastAddrBackListener implements View.OnClickListener
{

    /**
     * The Last addr activity.
     */
    private final LastAddrActivity activity;

    /**
     * Instantiates a new Last addr back listener.
     *
     * @param activity the last addr activity
     */
    LastAddrBackListener(LastAddrActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This button behaves exactly like the system back key, including any onBackPressed
        // override in the activity.
        this.activity.onBackPressed();
    }
}
