/*
 * Launches a dictionary query dialog activity by its action string so the user can choose a value
 * for the given spinner, and the choice comes back to the activity under request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckStationTypeClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckStationTypeClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "局站类型");
		// The spinner's key and value tags name the nodes the dialog reads, while parameterID and
		// parameterValue are fixed constants.
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		intent.putExtra("parameterID", "101002");
		intent.putExtra("parameterValue", "10243");
		this.activity.startActivityForResult(intent, 615);
	}
}
