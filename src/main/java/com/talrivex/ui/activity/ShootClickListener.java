/*
 * Launches the system image-capture activity with request code 5. It first points photoPath at a
 * new "<photoDirectory><32 hex digits>.jpg" file and passes that file's URI as "output", so the
 * camera writes the picture to the file that photoPath names.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.UUID;

class ShootClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    ShootClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.photoPath = this.activity.photoDirectory + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(this.activity.photoPath));
        intent.putExtra("orientation", 0);
        intent.putExtra("output", uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        this.activity.startActivityForResult(intent, 5);
    }
}
