package com.talrivex.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * "相册" in the photo source dialog: picks an image from the gallery (request code 100, whose
 * Uri onActivityResult resolves to a path), then closes the dialog.
 */
class PhotoChooserAlbumListener implements View.OnClickListener {
    final CameraActivity activity;
    final Dialog dialog;

    PhotoChooserAlbumListener(CameraActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        this.activity.startActivityForResult(intent, 100);
        this.dialog.dismiss();
    }
}
