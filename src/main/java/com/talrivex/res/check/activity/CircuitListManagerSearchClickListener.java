/*
 * Search button handler: it reads the text of the activity's mQrScanSearchView, converts it with
 * StringUtil.asString, and passes it to the presenter's search.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 查询事件监听器。
 *
 */
class CircuitListManagerSearchClickListener implements View.OnClickListener {
    private final CircuitListManagerActivity activity;

    CircuitListManagerSearchClickListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.search(StringUtil.asString(activity.mQrScanSearchView.getText()));
    }
}
