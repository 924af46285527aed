/*
 * Refresh-button handler that reloads the route query on every click by casting the activity's
 * mPresenter to ResultListener and calling reload.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.presenter.ResultListener;

/**
 * 路由查询点击刷新按钮监听器
 */
class RouteQueryRefreshClickListener implements View.OnClickListener {
    final RouteQueryActivity activity;

    RouteQueryRefreshClickListener(RouteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((ResultListener) activity.mPresenter).reload();
    }
}
