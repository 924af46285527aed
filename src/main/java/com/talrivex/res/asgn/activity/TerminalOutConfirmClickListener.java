/*
 * Chooses the confirm action by the button's current label. One label asks the presenter to load.
 * The other resets the button, then sends the resource type key tag, its value tag and the scanned
 * code tag to the presenter's onMessage.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 确定
 */
class TerminalOutConfirmClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;

    TerminalOutConfirmClickListener(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String operateLabal = StringUtil.asString(activity.btnConfirm.getText());
        if ("出库".equals(operateLabal)) {
            activity.mPresenter.onLoad();
        } else if ("继续添加".equals(operateLabal)) {
            activity.changeBtnState(true);
            activity.mPresenter.onMessage(StringUtil.asString(activity.spResType.getKeyTag()));
            activity.mPresenter.onMessage(StringUtil.asString(activity.spResType.getValueTag()));
            activity.mPresenter.onMessage(StringUtil.asString(activity.spSnMac.getKeyTag()));
        }
    }
}
