/*
 * Submits the MAC typed or scanned into the ONT MAC spinner for checking: a blank value only shows
 * a warning toast, otherwise the MAC, EID and ONT info views in mOntLayout are cleared and the
 * presenter's checkMac runs with that value.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交MAC点击事件
 */
class SubmitMacClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    SubmitMacClickListener(TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String qrEid = activity.mOntQrMacSpinner.getKeyText();
        if (StringUtil.isBlank(qrEid))
            AlertDialog.makeToast(activity, MsgType.WARN, "请先输入MAC地址！").show();
        else {
            List clearViews = new ArrayList();
            clearViews.add(activity.mOntQrMacSpinner);
            clearViews.add(activity.mOntEidLabel);
            clearViews.add(activity.mOntInfoTv);
            activity.clearViewData(activity.mOntLayout, clearViews);
            // Clearing comes first, so those fields are empty while the check runs.
            activity.mTerminalReceivePresenter.checkMac(qrEid, null);
        }
    }
}
