/*
 * Opens a SelectDialog over the given items with a fixed title and the display key name; the
 * result listener writes the chosen name back into the activity.
 */
package com.talrivex.framework.template;

import android.view.View;

import com.talrivex.framework.view.SelectDialog;

import java.util.ArrayList;

/**
 * 模版演示功能，下拉框选择按钮响应事件
 */
class TestSelectClickListener implements View.OnClickListener {
    final TestActivity activity;
    final ArrayList items;

    TestSelectClickListener(TestActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        new SelectDialog(activity, items, "请选择厂商", "name", new TestSelectResultListener(this)).show();
    }
}
