/*
 * Opens the detail for a fault row by passing the clicked adapter position to the presenter's
 * openDetail; the clicked view and row id are not forwarded.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr7FaultItemClickListener implements AdapterView.OnItemClickListener {
    final Addr7FaultListFragment fragment;

    Addr7FaultItemClickListener(Addr7FaultListFragment addr7FaultListFragment) {
        this.fragment = addr7FaultListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mAddr7FaultListPresenter.openDetail(i);
    }
}
