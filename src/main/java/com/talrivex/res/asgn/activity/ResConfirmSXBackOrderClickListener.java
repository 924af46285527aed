/*
 * Opens the fragment's back-order dialog on every tap; the fragment reference is the only state.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ResConfirmSXBackOrderClickListener implements android.view.View.OnClickListener {

    final ResConfirmSXFragment fragment;

    ResConfirmSXBackOrderClickListener(ResConfirmSXFragment resconfirmsxfragment) {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getBackDialog();
    }
}
