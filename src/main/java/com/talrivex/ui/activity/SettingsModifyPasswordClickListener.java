/*
 * Opens the password screen by an implicit intent whose action is ModifyPasswordActivity's full
 * class name, so a matching activity must declare that action.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsModifyPasswordClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsModifyPasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ModifyPasswordActivity.class.getName());
        fragment.startActivity(intent);
    }
}
