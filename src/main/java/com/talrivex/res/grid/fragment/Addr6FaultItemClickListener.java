/*
 * Hands the clicked row's adapter position to the presenter's showDetailAt; the clicked view and
 * row id are not passed on, only the position.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr6FaultItemClickListener implements AdapterView.OnItemClickListener {
    final Addr6FaultListFragment fragment;

    Addr6FaultItemClickListener(Addr6FaultListFragment addr6FaultListFragment) {
        this.fragment = addr6FaultListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mPresenter.showDetailAt(i);
    }
}
