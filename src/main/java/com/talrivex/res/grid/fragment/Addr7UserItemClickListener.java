/*
 * Sends the clicked row's adapter position to openDetail on the fragment's user list presenter;
 * the presenter is looked up on each click, not stored here.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr7UserItemClickListener implements AdapterView.OnItemClickListener {
    final Addr7UserListFragment fragment;

    Addr7UserItemClickListener(Addr7UserListFragment addr7UserListFragment) {
        this.fragment = addr7UserListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mAddr7UserListPresenter.openDetail(i);
    }
}
