/*
 * Opens SetUpActivity from the home fragment; the intent uses the fragment's host activity as
 * context, and the fragment itself starts it.
 */
package com.talrivex.framework.activity;

import android.content.Intent;
import android.view.View;
import com.talrivex.ui.activity.HomeFragment;
import com.talrivex.ui.activity.SetUpActivity;

/**
 * 主页界面设置按钮点击监听器
 */
class HomeSettingsListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSettingsListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(fragment.getActivity(), SetUpActivity.class);
        fragment.startActivity(it);
    }
}
