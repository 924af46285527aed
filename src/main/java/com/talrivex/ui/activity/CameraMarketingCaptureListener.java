/*
 * Marketing capture button handler. It creates a fresh random .jpg path under the host's
 * cameraDir, stores it in filePath, and starts the system camera with request code 5 so the photo
 * is written to that file.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.UUID;

/**
 * 重新拍照按钮监听器
 *
 */
class CameraMarketingCaptureListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            照相Activity
     */
    CameraMarketingCaptureListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name is a UUID with its dashes stripped, 32 hex characters, joined directly to
        // cameraDir, so cameraDir must end with a separator.
        this.activity.filePath = this.activity.cameraDir
                + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(this.activity.filePath));
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        // The host's result handling gets request code 5, the same code used by the other capture
        // listeners.
        this.activity.startActivityForResult(intent, 5);
    }
}
