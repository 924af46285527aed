/*
 * Click handler for a button on the fix-order list screen: it ignores which view was clicked and
 * calls the presenter's onButtonClick.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 整改单列表，按钮点击事件监听器。
 *
 */
class CheckFixListClickListener implements View.OnClickListener {
    private final CheckFixListActivity activity;

    CheckFixListClickListener(CheckFixListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.onButtonClick();
    }
}
