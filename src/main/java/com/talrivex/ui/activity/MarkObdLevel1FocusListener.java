/*
 * When the level-one OBD field loses focus and the presenter reports its tag value changed, this
 * checks the field's barcode with request code 591. The check is skipped entirely when the
 * activity's action is lineArrange, ignoring case.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * obd1焦点事件.
 */
class MarkObdLevel1FocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark obd level 1 focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkObdLevel1FocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // In lineArrange mode the submit listener checks this field with the same code 591
        // instead.
        if (!"lineArrange".equalsIgnoreCase(activity.action))
        {
            if (!hasFocus
                    && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mEtObdLevel1.getTag())))
            {
                this.activity.mPresenter.checkBarCode(591, StringUtil.valueOf(this.activity.mEtObdLevel1.getText()));
            }
        }
    }
}
