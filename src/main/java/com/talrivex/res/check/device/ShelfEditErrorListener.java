/*
 * When a shelf query fails, it only clears the edit presenter's pending flag and leaves the form
 * as previously filled.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class ShelfEditErrorListener implements IntChangeListener {
    final ShelfEditPresenter presenter;

    ShelfEditErrorListener(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(int current) {
        presenter.pending = false;
    }
}
