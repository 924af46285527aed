/*
 * Opens the address lookup screen for the route query page through an implicit intent whose action
 * is AddrQueryDBActivity's class name.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.AddrQueryDBActivity;

/**
 * 地址查询按钮点击监听器
 */
class RouteQueryAddrClickListener implements View.OnClickListener {
    final RouteQueryActivity activity;

    RouteQueryAddrClickListener(RouteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 启动地址查询界面
        Intent it = new Intent(AddrQueryDBActivity.class.getName());
        // Request code 578 tags the result returned to RouteQueryActivity.
        activity.startActivityForResult(it, 578);
    }
}
