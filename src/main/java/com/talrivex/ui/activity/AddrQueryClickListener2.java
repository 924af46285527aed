package com.talrivex.ui.activity;

import android.view.View;

/**
 * Hands the click to the presenter's query; no view state is read here.
 */
class AddrQueryClickListener2 implements View.OnClickListener {
    final AddrQuery2BDActivity activity;

    AddrQueryClickListener2(AddrQuery2BDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mAddrQuery2BDPresenter.query();
    }
}
