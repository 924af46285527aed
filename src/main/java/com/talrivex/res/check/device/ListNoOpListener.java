package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

/**
 * Ignores every value passed to onChanged. The ModuleEditFragment it holds is never used.
 */
class ListNoOpListener implements IntChangeListener {
    final ModuleEditFragment owner;

    ListNoOpListener(ModuleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(int value) {
    }
}
