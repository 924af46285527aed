/*
 * Click handler for the "print again" confirm dialog: it prints the batch held by its
 * ListScrollListener, then closes the dialog if it is still showing.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ListItemClickListener implements View.OnClickListener {
    final ListScrollListener parent;
    final MessageDialog dialog;

    ListItemClickListener(ListScrollListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.printBatch(this.parent.items);
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
