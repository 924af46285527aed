package com.talrivex.ui.activity;

import android.view.View;

class SettingsOption0ClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsOption0ClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reports option 0 to the host. mInteractionListener must be set before any click arrives.
        fragment.mInteractionListener.onFragmentInteraction(0);
    }
}
