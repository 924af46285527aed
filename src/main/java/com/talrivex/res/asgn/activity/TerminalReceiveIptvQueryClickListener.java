/*
 * Checks the IPTV MAC the user entered. An empty value shows a warning and stops. Otherwise the
 * other fields of the IPTV layout are cleared and the presenter checks the MAC with the argument
 * "8".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 占用接收-IPTV - 查询按钮：
 */
class TerminalReceiveIptvQueryClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveIptvQueryClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String iptvMac = activity.mIPTVMacQrSpinner.getKeyText();
        if (StringUtil.isEmpty(iptvMac)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请先输入MAC地址！").show();
            return;
        }
        // The MAC field and the info text are excluded, so they keep their content after the
        // clear.
        List<View> excludeViewTags = new ArrayList<View>();
        excludeViewTags.add(activity.mIPTVInfoTv);
        excludeViewTags.add(activity.mIPTVMacQrSpinner);
        activity.clearViewData(activity.mIPTVLayout, excludeViewTags);
        activity.mTerminalReceivePresenter.checkMac(iptvMac, "8");
    }
}
