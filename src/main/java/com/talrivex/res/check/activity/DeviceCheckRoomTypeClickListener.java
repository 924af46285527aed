/*
 * Opens the dictionary query dialog titled for machine room type. It forwards the spinner's key
 * and value tags and a fixed parameter pair, and returns under request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckRoomTypeClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckRoomTypeClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "机房类型");
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		intent.putExtra("parameterID", "101003");
		// Only parameterValue and title differ from the room level listener, and both share
		// request code 615.
		intent.putExtra("parameterValue", "10249");
		this.activity.startActivityForResult(intent, 615);
	}
}
