/*
 * Launches the camera from a dialog. It sets photoPath under photoDirectory using a random UUID
 * without hyphens, passes that file's URI as "output" and starts request code 5. It then dismisses
 * the dialog given at construction, so the dialog is closed once the camera launch has been
 * requested.
 */
package com.talrivex.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.UUID;

class DialogCaptureClickListener implements View.OnClickListener {
    final CameraActivityNew activity;
    final Dialog dialog;

    DialogCaptureClickListener(CameraActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.activity.photoPath = this.activity.photoDirectory + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(this.activity.photoPath));
        intent.putExtra("orientation", 0);
        intent.putExtra("output", uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.activity.startActivityForResult(intent, 5);
        this.dialog.dismiss();
    }
}
