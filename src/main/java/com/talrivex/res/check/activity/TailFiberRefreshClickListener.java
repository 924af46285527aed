/*
 * Refresh-button handler that calls dismiss on the tail fiber activity's presenter for every click
 * and does nothing else.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 刷新按钮点击监听器
 */
class TailFiberRefreshClickListener implements View.OnClickListener {
    final TailFiberActivity activity;

    TailFiberRefreshClickListener(TailFiberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.dismiss();
    }
}
