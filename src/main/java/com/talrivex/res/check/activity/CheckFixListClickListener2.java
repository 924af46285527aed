package com.talrivex.res.check.activity;

import android.view.View;

class CheckFixListClickListener2 implements View.OnClickListener {
    CheckFixListClickListener2(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates straight to the fragment and keeps no state.
     */
    public void onClick(View v) {
        fragment.checkFixList();
    }

    final ModifyDeviceFragment fragment;
}
