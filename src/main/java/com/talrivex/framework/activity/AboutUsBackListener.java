/*
 * Back-button listener for the about-us screen; every click is passed to the activity's
 * onBackPressed, so it acts like the system back key.
 */
package com.talrivex.framework.activity;

import android.view.View;
import com.talrivex.ui.activity.AboutUsActivity;

/**
 * 关于我们界面返回按钮点击监听器
 */
class AboutUsBackListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
