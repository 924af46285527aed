/*
 * Opens FeedBackActivity from the settings fragment, taking the intent context from rootView and
 * starting it through the fragment rather than its host activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsFeedBackClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsFeedBackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.rootView.getContext(), FeedBackActivity.class);
        fragment.startActivity(intent);
    }
}
