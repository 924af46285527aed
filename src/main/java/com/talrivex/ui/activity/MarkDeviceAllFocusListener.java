/*
 * When the device number field loses focus and the presenter reports its tagged value changed,
 * this checks the field's barcode with request code 598. In lineArrange mode the check is skipped
 * here, because the submit listener runs it instead.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 设备编号焦点事件.
 */
class MarkDeviceAllFocusListener implements View.OnFocusChangeListener
{
    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark device all focus listener.
     *
     * @param markActivity the mark activity
     */
    MarkDeviceAllFocusListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!"lineArrange".equalsIgnoreCase(activity.action))
        {
            // Gaining focus never triggers a check; only losing it does.
            if (!hasFocus
                    && this.activity.mPresenter.isChanged(StringUtil.valueOf(this.activity.mDeviceAll.getTag())))
            {
                this.activity.mPresenter.checkBarCode(598, StringUtil.valueOf(this.activity.mDeviceAll.getText()));
            }
        }
    }
}
