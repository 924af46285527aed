/*
 * Click handler for the delete confirmation dialog: it asks the fragment to delete the given image
 * id and file name, then closes the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {

    final PhotoInfoFragment fragment;
    final String imageId;
    final String fileName;
    final Dialog dialog;

    ConfirmDeleteListener(PhotoInfoFragment fragment, String imageId, String fileName, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.imageId = imageId;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteImageQuery(imageId, fileName);
        // The dialog closes right after the call, whatever the delete outcome turns out to be.
        dialog.dismiss();
    }

}
