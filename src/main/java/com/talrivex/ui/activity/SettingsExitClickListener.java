/*
 * Forwards a click on SettingsFragment's exit button to the host activity as option 1.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SettingsExitClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    /**
     * The listener is read from the fragment at click time, so onAttach must have run first.
     */
    SettingsExitClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reports option 1 to the host through mInteractionListener.
        fragment.mInteractionListener.onFragmentInteraction(1);
    }
}
