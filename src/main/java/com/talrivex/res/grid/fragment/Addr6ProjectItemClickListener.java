/*
 * Opens the project detail for the clicked row by passing its adapter position to the presenter;
 * the row view and id are ignored here.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr6ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final Addr6ProjectListFragment fragment;

    Addr6ProjectItemClickListener(Addr6ProjectListFragment addr6ProjectListFragment) {
        this.fragment = addr6ProjectListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mPresenter.openProjectDetail(i);
    }
}
