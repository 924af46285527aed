/*
 * Opens TypeDialogActivity with the printed-status title and the R.array.is choices. It forwards
 * the spinner's key and value tags and asks for a result under code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckPrintedDialogClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckPrintedDialogClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		// This builds the same intent as DeviceCheckPrintedClickListener, with the same title,
		// array, extras and request code, so either listener gives the same result.
		Intent intent = new Intent(TypeDialogActivity.class.getName());
		intent.putExtra("title", "是否已打印");
		intent.putExtra("arrayResId", R.array.is);
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		intent.putExtra("resultCode", 615);
		this.activity.startActivityForResult(intent, 615);
	}
}
