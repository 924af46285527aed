/*
 * Launches the system camera with request code 5. The "output" extra tells the camera to write the
 * picture to a new file, and that file's path is stored in the activity's photoPath before launch.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.UUID;

class CaptureImageClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    CaptureImageClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // No separator is added after photoDirectory, so the directory must end with one.
        this.activity.photoPath = this.activity.photoDirectory + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(this.activity.photoPath));
        intent.putExtra("orientation", 0);
        intent.putExtra("output", uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.activity.startActivityForResult(intent, 5);
    }
}
