/*
 * Each tap calls updateManager.checkUpdate on the setup fragment; the listener itself keeps no
 * state and shows nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SetUpFragmentUpdateClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentUpdateClickListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateManager.checkUpdate();
    }
}
