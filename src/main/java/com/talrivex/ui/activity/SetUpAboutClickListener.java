/*
 * Opens AboutUsActivity from the setup activity with an explicit class intent; each tap calls
 * startActivity with no extras or flags.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpAboutClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpAboutClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }
}
