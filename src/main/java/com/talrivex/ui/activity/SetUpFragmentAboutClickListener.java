/*
 * Opens AboutUsActivity from the setup fragment, using its host activity both as the intent's
 * context and to start it; the fragment must be attached when tapped.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpFragmentAboutClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentAboutClickListener(SetUpFragment fragment) {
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
