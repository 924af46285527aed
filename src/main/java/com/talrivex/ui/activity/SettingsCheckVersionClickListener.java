/*
 * Reports interaction code 2 to mInteractionListener; unlike the setup screens, this listener does
 * not call an update manager itself.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SettingsCheckVersionClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsCheckVersionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mInteractionListener.onFragmentInteraction(2);
    }
}
