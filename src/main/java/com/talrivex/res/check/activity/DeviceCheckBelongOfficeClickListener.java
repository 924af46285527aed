/*
 * Starts the SVO query screen titled for the owning office. It passes the spinner's key and value
 * tags plus server and operation_type extras, and expects a result under request code 616.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckBelongOfficeClickListener implements
		View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckBelongOfficeClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.SVOQueryActivity");
		intent.putExtra("title", "所属局站");
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		intent.putExtra("server", "9.0");
		intent.putExtra("operation_type", "101002_dialog");
		// The code 616 differs from the 615 used by the other pickers, so this reply can be told
		// apart by request code.
		this.activity.startActivityForResult(intent, 616);
	}
}
