/*
 * Capture button handler. It picks a fresh file path under the host's cameraDir, stores it on the
 * host, and launches the system camera to write the photo to that path. The result comes back to
 * the host under request code 5.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.UUID;

/**
 * 拍照按钮监听器
 *
 */
class CameraBusinessHallCaptureListener implements View.OnClickListener {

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
    CameraBusinessHallCaptureListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置存放照片的位置信息
        this.activity.filePath = this.activity.cameraDir
                + UUID.randomUUID().toString().replace("-", "") + ".jpg";

        // 启动系统照相机拍摄照片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // filePath is cameraDir directly followed by 32 hex characters and ".jpg", so cameraDir
        // must already end with a path separator.
        Uri uri = Uri.fromFile(new File(this.activity.filePath));
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT asks the camera app to save the full image to this file URI, not to return
        // it inside the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        // The host sees this capture as request code 5; the host's filePath points to where the
        // image should be.
        this.activity.startActivityForResult(intent, 5);
    }
}
