/*
 * Passes the exit tap from the setup fragment to mosApp.exitApp, the same call the setup
 * activity's exit button makes.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SetUpFragmentExitClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentExitClickListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mosApp.exitApp();
    }
}
