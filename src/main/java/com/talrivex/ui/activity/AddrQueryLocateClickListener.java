/*
 * Forwards a click to the activity's presenter by calling mAddrQuery2BDPresenter.nextLevel; the
 * clicked view itself is ignored.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryLocateClickListener implements View.OnClickListener {
    final AddrQuery2BDActivity activity;

    AddrQueryLocateClickListener(final AddrQuery2BDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.mAddrQuery2BDPresenter.nextLevel();
    }
}
