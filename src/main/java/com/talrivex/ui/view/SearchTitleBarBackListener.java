/*
 * Handles a tap on the search bar's back button by calling onBackPressed on the activity given at
 * construction, so the activity's own back handling applies.
 */
package com.talrivex.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * 搜索栏左上角的返回键事件监听器。
 * 
 */
class SearchTitleBarBackListener implements View.OnClickListener {
    final SearchTitleBarView titleBar;
    final Activity activity;

    SearchTitleBarBackListener(SearchTitleBarView sTitleBar, Activity activity) {
        titleBar = sTitleBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
