/*
 * Click handler that asks the upload activity to delete the campaign image, passing false as the
 * only argument.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CancelUploadClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    CancelUploadClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deleteCampaignImage(false);
    }
}
