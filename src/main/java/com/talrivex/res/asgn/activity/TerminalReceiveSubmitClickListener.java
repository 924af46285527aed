/*
 * Picks the submit action from which section is on screen, checking the IPTV layout first and then
 * the router layout. If either is visible, the presenter submits. Otherwise an entered ONT MAC is
 * checked as a device, and an empty one shows a warning.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 占用接收-ONT - 提交按钮：
 */
class TerminalReceiveSubmitClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveSubmitClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mIPTVLayout.getVisibility() == View.VISIBLE) {
            activity.mTerminalReceivePresenter.submit();
        } else if (activity.mRouterLayout.getVisibility() == View.VISIBLE) {
            activity.mTerminalReceivePresenter.submit();
        } else if (activity.mOntQrMacSpinner != null) {
            String ontMac = activity.mOntQrMacSpinner.getKeyText();
            if (StringUtil.isEmpty(ontMac)) {
                AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请先输入MAC地址！").show();
            } else {
                activity.mTerminalReceivePresenter.checkOntDevice(ontMac);
            }
        }
    }
}
