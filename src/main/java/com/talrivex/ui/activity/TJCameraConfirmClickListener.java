/*
 * Handles confirm on the camera screen by forwarding to the presenter according to the action
 * name: "add" submits, "modify" replaces the image, and any other name does nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talrivex.ui.presenter.ListPresenter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class TJCameraConfirmClickListener implements OnClickListener {
	final TJCameraMVPActivity activity;
	
	TJCameraConfirmClickListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onClick(View v) {
		// Continues when the watermark check passed or the activity was opened with request code
		// 100. Otherwise a warning toast asks the user to take the photo again.
		if(this.activity.isSuccessWatermark() || 100 == this.activity.mRequestCode){
			if ("add".equalsIgnoreCase(this.activity.mActName)) {
				((ListPresenter) this.activity.mPresenter).submit();
			} else if ("modify".equalsIgnoreCase(this.activity.mActName)) {
				((ListPresenter) this.activity.mPresenter).replaceImage();
			}
		}else{
			Toast toast = AlertDialog.makeToast(this.activity, MsgType.WARN, "失效照片，请重新拍照!");
			toast.show();
		}
		
	}
}
