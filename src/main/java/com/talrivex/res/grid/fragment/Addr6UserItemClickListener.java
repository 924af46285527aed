/*
 * Passes the clicked row's position to the presenter's openCustomerDetail, so opening the detail
 * depends only on position, not on the row view or id.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr6UserItemClickListener implements AdapterView.OnItemClickListener {
    final Addr6UserListFragment fragment;

    Addr6UserItemClickListener(Addr6UserListFragment addr6UserListFragment) {
        this.fragment = addr6UserListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mPresenter.openCustomerDetail(i);
    }
}
