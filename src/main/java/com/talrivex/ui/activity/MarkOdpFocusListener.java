package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * ODP焦点事件.
 */
class MarkOdpFocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark odp focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkOdpFocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // This runs in every mode, lineArrange included. A query runs only when focus is lost and
        // needsQuery accepts the tag. Request code 593 tags the result.
        if (!hasFocus
                && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mEtOdp.getTag())))
        {
            this.activity.mPresenter.checkBarCode(593, StringUtil.valueOf(this.activity.mEtOdp.getText()));
        }
    }
}
