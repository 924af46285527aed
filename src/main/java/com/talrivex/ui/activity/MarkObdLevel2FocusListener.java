/*
 * When the level-two OBD field loses focus and the presenter reports its tag value changed, this
 * checks the field's barcode with request code 592. Nothing happens when the activity's action is
 * lineArrange.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * obd2焦点事件.
 */
class MarkObdLevel2FocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark obd level 2 focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkObdLevel2FocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // In lineArrange mode the submit listener checks this field with the same code 592
        // instead.
        if (!"lineArrange".equalsIgnoreCase(activity.action))
        {
            if (!hasFocus
                    && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mEtObdLevel2.getTag())))
            {
                this.activity.mPresenter.checkBarCode(592, StringUtil.valueOf(this.activity.mEtObdLevel2.getText()));
            }
        }
    }
}
