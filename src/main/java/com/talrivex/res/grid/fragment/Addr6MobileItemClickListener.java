/*
 * Sends the clicked row's position to the presenter's showDetailAt; the row view and row id are
 * not passed on, so only the position matters.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr6MobileItemClickListener implements AdapterView.OnItemClickListener {
    final Addr6MobileListFragment fragment;

    Addr6MobileItemClickListener(Addr6MobileListFragment addr6MobileListFragment) {
        this.fragment = addr6MobileListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mPresenter.showDetailAt(i);
    }
}
