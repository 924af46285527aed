/*
 * Reports interaction code 3 to the settings fragment's mInteractionListener, which decides how
 * the service area choice is handled.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SettingsServiceAreaClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsServiceAreaClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mInteractionListener.onFragmentInteraction(3);
    }
}
