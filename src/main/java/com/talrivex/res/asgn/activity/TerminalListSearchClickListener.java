/*
 * When the search button is tapped, passes the scan search view's current text to the presenter's
 * onTypeChanged, converted to a string.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 扫码 - 查询按钮：
 */
class TerminalListSearchClickListener implements View.OnClickListener {

    final TerminalListManagerActivity activity;

    TerminalListSearchClickListener(TerminalListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.onTypeChanged(StringUtil.asString(activity.mQrScanSearchView.getText()));
    }
}
