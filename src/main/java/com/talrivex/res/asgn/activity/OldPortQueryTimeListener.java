/*
 * Index-change listener that records process time 1/30 on the fragment on every change, whatever
 * index is chosen.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.listener.IntChangeListener;

class OldPortQueryTimeListener implements IntChangeListener {

    OldPortQueryTimeListener(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onChanged(int index) {
        fragment.addSoProcessTime("1", "30");
    }
}
