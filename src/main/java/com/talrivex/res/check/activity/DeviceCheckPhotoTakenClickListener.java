/*
 * Opens TypeDialogActivity as a choice picker filled from R.array.is and titled for whether a
 * photo was taken. It asks for the result under request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckPhotoTakenClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckPhotoTakenClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(TypeDialogActivity.class.getName());
		intent.putExtra("title", "是否已拍照");
		intent.putExtra("arrayResId", R.array.is);
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		// resultCode is sent as an extra with the same 615 used as the request code; the spinner
		// tags travel as keyNodeName and valueNodeName.
		intent.putExtra("resultCode", 615);
		activity.startActivityForResult(intent, 615);
	}
}
