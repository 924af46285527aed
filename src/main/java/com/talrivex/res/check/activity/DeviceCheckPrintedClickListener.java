/*
 * Launches TypeDialogActivity titled for whether the item was printed, with choices from
 * R.array.is. It forwards the spinner's key and value tags and requests the result under code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckPrintedClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckPrintedClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(TypeDialogActivity.class.getName());
		intent.putExtra("title", "是否已打印");
		intent.putExtra("arrayResId", R.array.is);
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		intent.putExtra("resultCode", 615);
		// Request code 615 is shared with the other DeviceCheck pickers, so the request code alone
		// does not identify which field was being edited.
		this.activity.startActivityForResult(intent, 615);
	}
}
