/*
 * Completion-button handler that calls reload on the tail fiber activity's presenter for every
 * click and holds no other state.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 完成按钮点击事件监听器
 */
class TailFiberConfirmClickListener implements View.OnClickListener {
    final TailFiberActivity activity;

    TailFiberConfirmClickListener(TailFiberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.reload();
    }
}
