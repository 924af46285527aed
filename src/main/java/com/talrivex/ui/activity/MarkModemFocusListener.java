package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * modem序列号焦点事件.
 */
class MarkModemFocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark modem focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkModemFocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // This runs in every mode, lineArrange included. A query runs only when focus is lost and
        // needsQuery accepts the tag. Request code 572 tags the result.
        if (!hasFocus
                && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mModem.getTag())))
        {
            this.activity.mPresenter.checkBarCode(572, StringUtil.valueOf(this.activity.mModem.getText()));
        }
    }
}
