/*
 * Positive-button handler for the shelf delete dialog: a click asks the list presenter to delete
 * the shelf, then closes the dialog.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DeleteConfirmListener implements View.OnClickListener {
    final ShelfListPresenter presenter;
    /**
     * Fixed when ShelfListPresenter.onFinish builds the dialog, so a later change of selection
     * does not change which shelf is deleted.
     */
    final String id;
    final MessageDialog md;

    DeleteConfirmListener(ShelfListPresenter presenter, String id, MessageDialog md) {
        this.presenter = presenter;
        this.id = id;
        this.md = md;
    }

    @Override
    public void onClick(View v) {
        presenter.deleteShelf(id);
        md.dismiss();
    }
}
