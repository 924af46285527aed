/*
 * Reads the fragment's presenter field afresh on every click, so the call reaches whatever
 * presenter the fragment holds at that moment; the clicked view is ignored.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;

/**
 * Same action as Addr7BaseInfoClickListener, so both views trigger openMapPage.
 */
class Addr7BaseInfoSecondClickListener implements View.OnClickListener {
    final Addr7BaseInfoFragment fragment;

    Addr7BaseInfoSecondClickListener(Addr7BaseInfoFragment addr7BaseInfoFragment) {
        this.fragment = addr7BaseInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mAddr7BaseInfoPresenter.openMapPage();
    }
}
