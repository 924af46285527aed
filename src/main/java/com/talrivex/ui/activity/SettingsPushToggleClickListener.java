/*
 * Keeps push registration in line with the settings switch on each tap.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;

class SettingsPushToggleClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsPushToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Whatever the switch shows when clicked decides the call: checked registers push with
        // MosApp, unchecked unregisters it.
        if (fragment.isReceiverPushMessage.isChecked()) {
            MosApp.getInstance().registerPush();
        } else {
            MosApp.getInstance().unregisterPush();
        }
    }
}
