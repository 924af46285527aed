/*
 * Opens the settings screen, SetUpActivity, from the function navigation activity, using that
 * activity both as the intent context and to start it.
 */
package com.talrivex.framework.activity;

import android.content.Intent;
import android.view.View;
import com.talrivex.ui.activity.SetUpActivity;

/**
 * 功能导航界面打开设置监听器
 */
class OpenSettingsListener implements View.OnClickListener {
    final FuncNavActivity activity;

    OpenSettingsListener(FuncNavActivity funcNavActivity) {
        activity = funcNavActivity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, SetUpActivity.class);
        activity.startActivity(it);
    }
}
