/*
 * Sends the business-hall image when no upload is running. With an empty imageId it uploads
 * directly; otherwise it first deletes the existing image through deleteBusinessHallImage(). A
 * thrown exception shows an upload-error toast and clears uploading, so later clicks are not
 * blocked.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class UploadClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    UploadClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.uploading) {
            try {
                String imageId = this.activity.imageId;
                if (StringUtil.isEmpty(imageId)) {
                    this.activity.uploadBusinessHallImage();
                } else {
                    this.activity.deleteBusinessHallImage();
                }
            } catch (Exception e) {
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！").show();
                this.activity.uploading = false;
            }
        }
    }
}
