/*
 * Builds the same intent as DeviceListPhotoDialogClickListener: TypeDialogActivity with the
 * R.array.is choices and the spinner's key and value tags, opened under request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListPhotoDialogRepeatClickListener implements
		View.OnClickListener {
	final DeviceListActivity activity;
	final SpinnerSelectView spinner;

	DeviceListPhotoDialogRepeatClickListener(
			DeviceListActivity deviceListActivity,
			SpinnerSelectView isPhotoSpinner) {
		activity = deviceListActivity;
		spinner = isPhotoSpinner;
	}

	@Override
	public void onClick(View v) {
		// The action is the dialog class's full name, so the activity must declare that action.
		Intent intent = new Intent(TypeDialogActivity.class
				.getName());

		intent.putExtra("title", "是否已拍照");
		intent.putExtra("arrayResId",
				R.array.is);
		intent.putExtra("keyNodeName",
				StringUtil.asString(spinner.getKeyTag()));
		intent.putExtra("valueNodeName",
				StringUtil.asString(spinner.getValueTag()));
		// 615 is sent both as the resultCode extra and as the request code.
		intent.putExtra("resultCode",
				615);
		activity.startActivityForResult(intent,
				615);
	}
}
