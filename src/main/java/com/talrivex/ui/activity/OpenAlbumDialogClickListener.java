/*
 * Dialog button handler that opens the album through the activity's openAlbum() and then dismisses
 * the dialog passed in at construction.
 */
package com.talrivex.ui.activity;

import android.app.Dialog;
import android.view.View;

class OpenAlbumDialogClickListener implements View.OnClickListener {
    final CameraMVPActivity activity;
    final Dialog dialog;

    OpenAlbumDialogClickListener(CameraMVPActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.openAlbum();
        this.dialog.dismiss();
    }
}
