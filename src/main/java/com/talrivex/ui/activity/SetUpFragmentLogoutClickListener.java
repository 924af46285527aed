/*
 * Sends the user back to login through the implicit LOGIN action, closing the fragment's host
 * activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpFragmentLogoutClickListener implements View.OnClickListener {
    final SetUpFragment fragment;

    SetUpFragmentLogoutClickListener(SetUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.mainframework.LOGIN");
        // CLEAR_TOP removes activities above an existing login instance in the task; finish only
        // schedules the host to close, so the fragment can still start login next.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.getActivity().finish();
        fragment.startActivity(intent);
    }
}
