/*
 * Failure hook for shelf save requests; its handler leaves the edit presenter's actionType and
 * pending flag as they are.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class SaveShelfErrorListener implements IntChangeListener {
    final ShelfEditPresenter presenter;

    SaveShelfErrorListener(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(int current) {

    }
}
