package com.talrivex.ui.activity;

import android.view.View;

class SettingsOption2ClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsOption2ClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reports option 2 to the host through mInteractionListener. The meaning of each index
        // lives in the listener.
        fragment.mInteractionListener.onFragmentInteraction(2);
    }
}
