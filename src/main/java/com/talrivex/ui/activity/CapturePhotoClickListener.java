/*
 * Opens the image-capture activity with request code 5. It first sets photoPath to a fresh ".jpg"
 * file under photoDirectory and passes that file's URI as "output", so the camera writes the
 * picture there.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.UUID;

class CapturePhotoClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    CapturePhotoClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The name is the random UUID with its four hyphens removed, 32 hex digits in all; for
        // example "/sdcard/pics/" + 32 digits + ".jpg".
        this.activity.photoPath = this.activity.photoDirectory + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(this.activity.photoPath));
        intent.putExtra("orientation", 0);
        intent.putExtra("output", uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.activity.startActivityForResult(intent, 5);
    }
}
