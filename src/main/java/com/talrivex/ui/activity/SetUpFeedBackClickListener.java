/*
 * Opens FeedBackActivity from the setup activity with an explicit class intent carrying no extras,
 * so the feedback screen gets no data from setup.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpFeedBackClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpFeedBackClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }
}
