/*
 * Forwards the clicked row's adapter position to selectAddr8 on the fragment's list presenter,
 * which is read at click time rather than captured at construction.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

class Addr7Addr9ItemClickListener implements AdapterView.OnItemClickListener {
    final Addr7Addr9ListFragment fragment;

    Addr7Addr9ItemClickListener(Addr7Addr9ListFragment addr7Addr9ListFragment) {
        this.fragment = addr7Addr9ListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.mAddr7Addr9ListPresenter.selectAddr8(i);
    }
}
