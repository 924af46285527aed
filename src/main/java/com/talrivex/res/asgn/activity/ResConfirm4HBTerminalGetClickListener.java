/*
 * Click handler that fetches an optical modem terminal, guarded by two checks. No fetch happens
 * when the order uses its old device. For PRERES orders, a terminal source must be chosen first.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ResConfirm4HBTerminalGetClickListener implements View.OnClickListener {

    ResConfirm4HBTerminalGetClickListener(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onClick(View v) {
        // 使用旧终端时不能领光猫
        if ("Y".equalsIgnoreCase((String) fragment.map.get("useolddeviceid"))) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "使用旧终端时不能领光猫！")
                    .show();
        } else {
            // The source check applies only to the PRERES work order flag, compared
            // case-insensitively; any other flag goes straight to terminalGetONU.
            if ("PRERES".equalsIgnoreCase(fragment.woFlag) && StringUtil.isEmpty(fragment.mResOrigin.getValue())) {
                    AlertDialog.makeToast(fragment.getActivity(),
                            AlertDialog.MsgType.ERROR, "请先选择终端来源!").show();
                return;
                }
            fragment.terminalGetONU();
        }
    }
}
