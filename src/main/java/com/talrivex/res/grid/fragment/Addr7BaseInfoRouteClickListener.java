package com.talrivex.res.grid.fragment;

import android.view.View;

/**
 * Triggers queryBuildingLocation, the location query that leads to route finding. The presenter field is
 * read on every click.
 */
class Addr7BaseInfoRouteClickListener implements View.OnClickListener {
    final Addr7BaseInfoFragment fragment;

    Addr7BaseInfoRouteClickListener(Addr7BaseInfoFragment addr7BaseInfoFragment) {
        this.fragment = addr7BaseInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mAddr7BaseInfoPresenter.queryBuildingLocation();
    }
}
