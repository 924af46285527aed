package com.talrivex.res.grid.fragment;

import android.view.View;

/**
 * Triggers the presenter's openMapPage (the building on the map), as Addr7BaseInfoSecondClickListener
 * also does.
 */
class Addr7BaseInfoClickListener implements View.OnClickListener {
    final Addr7BaseInfoFragment fragment;

    Addr7BaseInfoClickListener(Addr7BaseInfoFragment addr7BaseInfoFragment) {
        this.fragment = addr7BaseInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mAddr7BaseInfoPresenter.openMapPage();
    }
}
