/*
 * Opens the add screen through the fragment's competitor presenter when the add view is clicked;
 * which view was clicked is not checked.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;

class Addr9CompetitorAddClickListener implements View.OnClickListener {
    final Addr9CompetitorListFragment fragment;

    Addr9CompetitorAddClickListener(Addr9CompetitorListFragment addr9CompetitorListFragment) {
        this.fragment = addr9CompetitorListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mAddr9CompetitorListPresenter.openAdd();
    }
}
