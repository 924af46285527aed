package com.talrivex.ui.activity;

import android.view.View;

/**
 * 返回按钮事件.
 */
class MarkBackListener implements View.OnClickListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark back listener.
     *
     * @param markActivity the mark activity
     */
    MarkBackListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onClick(View v)
    {
        // This behaves exactly like the system back key, including any onBackPressed override.
        this.activity.onBackPressed();
    }
}
