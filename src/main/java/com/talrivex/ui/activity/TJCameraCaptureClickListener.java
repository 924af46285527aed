/*
 * Handles a tap on the camera screen by calling deleteImage on the activity's presenter. The cast
 * requires mPresenter to be a ListPresenter, otherwise it throws ClassCastException.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrivex.ui.presenter.ListPresenter;

class TJCameraCaptureClickListener implements OnClickListener {
	final TJCameraMVPActivity activity;
	
	TJCameraCaptureClickListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onClick(View v) {
		((ListPresenter) this.activity.mPresenter).deleteImage();
	}
}
