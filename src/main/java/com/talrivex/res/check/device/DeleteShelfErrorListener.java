/*
 * Failure hook for shelf delete requests; its handler leaves the list presenter's pending flag and
 * footer untouched.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class DeleteShelfErrorListener implements IntChangeListener {

    final ShelfListPresenter presenter;

    DeleteShelfErrorListener(ShelfListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(int current) {

    }
}
