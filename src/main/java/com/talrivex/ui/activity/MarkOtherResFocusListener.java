package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 其他器材焦点事件.
 */
class MarkOtherResFocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark other res focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkOtherResFocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // This runs in every mode, lineArrange included. A query runs only when focus is lost and
        // needsQuery accepts the tag. Request code 599 tags the result.
        if (!hasFocus
                && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mEtOtherRes.getTag())))
        {
            this.activity.mPresenter.checkBarCode(599, StringUtil.valueOf(this.activity.mEtOtherRes.getText()));
        }
    }
}
