/*
 * Click handler that asks the activity to delete its imageId through deleteImageQuery, and ignores
 * clicks while the uploading flag is set.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    DeleteClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.uploading) {
            this.activity.deleteImageQuery(this.activity.imageId);
        }
    }
}
