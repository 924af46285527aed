/*
 * Starts a campaign image upload. With a non-empty imageId, the old image is deleted first through
 * deleteCampaignImage(true); otherwise uploadCampaignImage() runs directly. An exception from
 * either call shows an upload-error toast and clears uploading, so later clicks are accepted.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class NetworkUploadClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    NetworkUploadClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            String imageId = this.activity.imageId;
            if (!StringUtil.isEmpty(imageId)) {
                this.activity.deleteCampaignImage(true);
            } else {
                this.activity.uploadCampaignImage();
            }
        } catch (Exception e) {
            android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！");
            dialog.show();
            this.activity.uploading = false;
        }

    }
}
