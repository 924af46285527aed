/*
 * Handles the submit tap on the mark screen. In lineArrange mode it checks exactly one barcode
 * field, chosen by the activity's level values; in every other mode it hands off to the
 * presenter's submit.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 提交事件.
 */
class MarkSubmitListener implements View.OnClickListener
{

    /**
     * The Mark activity.
     */
    private final MarkActivity activity;

    /**
     * Instantiates a new Mark submit listener.
     *
     * @param markActivity the mark activity
     */
    MarkSubmitListener(MarkActivity markActivity)
    {
        this.activity = markActivity;
    }

    @Override
    public void onClick(View v)
    {
        // The action is compared ignoring case; in lineArrange mode, if no level value below
        // matches, the tap does nothing.
        if ("lineArrange".equalsIgnoreCase(activity.action))
        {
            // 线路整治调用
            if ("1".equalsIgnoreCase(activity.oddLevel))
            {
                // oddLevel is tested before oddLevelLine, so an oddLevel of 1 or 2 wins whatever
                // oddLevelLine holds.
                this.activity.mPresenter.checkBarCode(591, StringUtil.valueOf(this.activity.mEtObdLevel1.getText()));
            } else if ("2".equalsIgnoreCase(activity.oddLevel))
            {
                this.activity.mPresenter.checkBarCode(592, StringUtil.valueOf(this.activity.mEtObdLevel2.getText()));
            } else if ("6".equalsIgnoreCase(activity.oddLevelLine))
            {
                // Line levels 6 and 7 both check the device field with code 598.
                this.activity.mPresenter.checkBarCode(598, StringUtil.valueOf(this.activity.mDeviceAll.getText()));

            } else if ("7".equalsIgnoreCase(activity.oddLevelLine))
            {
                this.activity.mPresenter.checkBarCode(598, StringUtil.valueOf(this.activity.mDeviceAll.getText()));
            }
        } else
        {
            this.activity.mPresenter.submit();
        }
    }
}
