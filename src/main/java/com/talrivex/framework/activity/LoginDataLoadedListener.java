package com.talrivex.framework.activity;

import android.content.Intent;

import com.talrivex.ui.adapter.EmptyListener;

/**
 * Opens the framework HomeActivity once the login data's observers are done.
 */
class LoginDataLoadedListener implements EmptyListener {
    final LoginActivity activity;

    LoginDataLoadedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
