/*
 * Passes the clicked row's position to the presenter's setPageSize; the presenter is read from the
 * fragment at click time, so it must already exist.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr6BuildingItemClickListener implements AdapterView.OnItemClickListener {
    final Addr6BuildingListFragment fragment;

    Addr6BuildingItemClickListener(Addr6BuildingListFragment addr6BuildingListFragment) {
        this.fragment = addr6BuildingListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mPresenter.setPageSize(i);
    }
}
