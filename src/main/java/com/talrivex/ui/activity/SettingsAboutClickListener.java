/*
 * Opens AboutUsActivity from the settings fragment, using the host activity as both intent context
 * and starter, so the fragment must be attached when tapped.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsAboutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsAboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(),
                AboutUsActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
