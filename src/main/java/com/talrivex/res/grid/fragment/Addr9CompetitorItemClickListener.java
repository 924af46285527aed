/*
 * Opens the editor for the clicked competitor row by handing its adapter position to the
 * presenter's openEditor; the clicked view and row id are not passed on.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr9CompetitorItemClickListener implements AdapterView.OnItemClickListener {
    final Addr9CompetitorListFragment fragment;

    Addr9CompetitorItemClickListener(Addr9CompetitorListFragment addr9CompetitorListFragment) {
        this.fragment = addr9CompetitorListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mAddr9CompetitorListPresenter.openEditor(i);
    }
}
