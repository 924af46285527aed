/*
 * Handles a tap by calling getDialog on the camera activity. The returned value is discarded, so
 * only the call's side effects matter.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 描述：显示对话框
 */
class TJCameraDialogClickListener implements View.OnClickListener {

	final TJCameraMVPActivity activity;

	TJCameraDialogClickListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.getDialog();
	}
}
