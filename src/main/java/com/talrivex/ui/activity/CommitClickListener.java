/*
 * Click handler whose only action is to show the activity's photo source dialog through
 * showPhotoSourceDialog().
 */
package com.talrivex.ui.activity;

import android.view.View;

class CommitClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    CommitClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showPhotoSourceDialog();
    }
}
