/*
 * Back-button handler for the route query screen that passes each click to the activity's
 * onBackPressed, so normal back handling applies.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 路由查询界面返回按钮点击监听器
 */
class RouteQueryBackClickListener implements View.OnClickListener {
    final RouteQueryActivity activity;

    RouteQueryBackClickListener(RouteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
