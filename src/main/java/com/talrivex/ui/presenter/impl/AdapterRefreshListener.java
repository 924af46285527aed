/*
 * Redraws the owning AddrQueryFragment's address list through its adapter on each int change; the
 * int value itself is ignored.
 */
package com.talrivex.ui.presenter.impl;

import com.talrivex.ui.listener.IntChangeListener;

class AdapterRefreshListener implements IntChangeListener {
    final AddrQueryFragment owner;

    AdapterRefreshListener(AddrQueryFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void onChanged(int result) {
        owner.adapter.notifyDataSetChanged();
    }
}
