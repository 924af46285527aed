/*
 * Toggles the fragment's confirm button by its current label. One label starts the terminal fetch.
 * The other resets the button and clears the resource type key and value fields and the scanned
 * code field.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 出库
 */
class TerminalOut4HBConfirmClickListener implements View.OnClickListener {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBConfirmClickListener(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String operateLabal = StringUtil.asString(fragment.btnConfirm.getText());
        // If the label matches neither string, the tap does nothing.
        if ("出库".equals(operateLabal)) {
            fragment.terminalGet();
        } else if ("继续添加".equals(operateLabal)) {
            fragment.changeBtnState(true);
            fragment.clearViewData(StringUtil.asString(fragment.spResType.getKeyTag()));
            fragment.clearViewData(StringUtil.asString(fragment.spResType.getValueTag()));
            fragment.clearViewData(StringUtil.asString(fragment.spSnMac.getKeyTag()));
        }
    }
}
