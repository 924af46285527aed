/*
 * Capture action for a chooser dialog. It sets a new random .jpg path under the host's cameraDir,
 * launches the system camera to write there with request code 5, and then dismisses the dialog it
 * was created with.
 */
package com.talrivex.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.UUID;

class CameraCaptureDialogListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;
    /**
     * 拍照后需要关闭的对话框
     */
    private final Dialog dialog;

    CameraCaptureDialogListener(CameraActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The file name is a dashless UUID, so each capture gets its own file; cameraDir needs a
        // trailing separator, because the two parts are simply joined.
        this.activity.filePath = this.activity.cameraDir
                + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(this.activity.filePath));
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        // startActivityForResult only schedules the camera launch, so dismissing the dialog
        // afterwards does not prevent the launch.
        this.activity.startActivityForResult(intent, 5);

        // 关闭对话框
        this.dialog.dismiss();
    }
}
