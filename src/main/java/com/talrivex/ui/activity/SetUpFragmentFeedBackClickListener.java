/*
 * Opens FeedBackActivity through the setup fragment's host activity, which serves as both intent
 * context and starter, so the fragment must be attached to an activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpFragmentFeedBackClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentFeedBackClickListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(),
                FeedBackActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
