/*
 * Opens the camera with request code 5 after setting photoPath to a new ".jpg" file in
 * photoDirectory. That file's URI goes in the "output" extra, so the camera saves the picture at
 * photoPath.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.UUID;

class TakePhotoClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    TakePhotoClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // photoDirectory must already end with a separator, since only the 32-digit hyphen-free
        // UUID and ".jpg" are appended.
        this.activity.photoPath = this.activity.photoDirectory + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(this.activity.photoPath));
        intent.putExtra("orientation", 0);
        intent.putExtra("output", uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.activity.startActivityForResult(intent, 5);
    }
}
