/*
 * Reports interaction code 0 to the settings fragment's mInteractionListener, leaving the user
 * switch itself to whatever implements that listener.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SettingsChangeUserClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsChangeUserClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mInteractionListener.onFragmentInteraction(0);
    }
}
