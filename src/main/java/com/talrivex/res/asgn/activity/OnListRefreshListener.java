/*
 * Integer-change callback that ignores the value it receives and only ends the refreshing state of
 * the fragment's mRefreshableView.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.listener.IntChangeListener;

class OnListRefreshListener implements IntChangeListener {

    private final WorkOrderList4NMFragment fragment;

    OnListRefreshListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(int i) {
        fragment.mRefreshableView.finishRefresh();
    }
}
