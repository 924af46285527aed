/*
 * Opens the dictionary query dialog titled for the A-end resource spec. It passes the spinner's
 * key and value tags and a fixed parameterID/parameterValue pair, and waits for the result under
 * request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckAEndSpecClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView spinnerView;

	DeviceCheckAEndSpecClickListener(DeviceCheckActivity activity,
			SpinnerSelectView spinnerSelectView) {
		this.activity = activity;
		this.spinnerView = spinnerSelectView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "A端资源规格");
		intent.putExtra("keyNodeName", StringUtil
				.toStringValue(this.spinnerView.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil
				.toStringValue(this.spinnerView.getValueTag()));
		// DeviceCheckZEndSpecClickListener sends the same parameterID with a different
		// parameterValue and also uses 615, so the request code alone does not tell the two apart.
		intent.putExtra("parameterID", "401102");
		intent.putExtra("parameterValue", "2131010");
		this.activity.startActivityForResult(intent, 615);
	}
}
