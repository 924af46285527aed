/*
 * Page-index listener holding a ModuleEditFragment; its onChanged body is empty, so reported page
 * changes have no effect.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class PageChangeListener implements IntChangeListener {

    final ModuleEditFragment fragment;

    PageChangeListener(ModuleEditFragment moduleEditFragment) {
        this.fragment = moduleEditFragment;
    }

    @Override
    public void onChanged(int currPageIndex) {
    }
}
