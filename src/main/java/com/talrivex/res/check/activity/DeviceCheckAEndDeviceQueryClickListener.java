/*
 * Opens the SVO query screen for A-end devices, scoped to the resource spec chosen in specSpinner,
 * and waits for its result under request code 615. The deviceSpinner's key and value tags are
 * passed as keyNodeName and valueNodeName.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceCheckAEndDeviceQueryClickListener implements
		View.OnClickListener {
	final DeviceCheckActivity activity;
	final SpinnerSelectView specSpinner;
	final SpinnerSelectView deviceSpinner;

	DeviceCheckAEndDeviceQueryClickListener(DeviceCheckActivity activity,
			SpinnerSelectView specSpinner, SpinnerSelectView deviceSpinner) {
		this.activity = activity;
		this.specSpinner = specSpinner;
		this.deviceSpinner = deviceSpinner;
	}

	@Override
	public void onClick(View view) {
		// A spec must be chosen first: when the spec value is empty, a toast asks for one and no
		// screen starts.
		if (StringUtil.isEmpty(this.specSpinner.getValue())) {
			Toast.makeText(this.activity, "A端资源规格为空，请选择A端资源规格！", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(
					"com.talrivex.ui.activity.SVOQueryActivity");
			Bundle bundle = new Bundle();
			bundle.putString("title", "A端资源设备查询");
			// The operation type is the spec value with _dialog appended; a spec value X gives
			// X_dialog.
			bundle.putString("operationType", this.specSpinner.getValue()
					+ "_dialog");
			bundle.putString("res_spec_id", this.specSpinner.getValue());
			bundle.putString("server", "9.0");
			// These two extras go onto the intent directly, and the rest go into the bundle;
			// putExtras below merges both into the same extras.
			intent.putExtra("keyNodeName", StringUtil
					.toStringValue(this.deviceSpinner.getKeyTag()));
			intent
					.putExtra("valueNodeName", StringUtil
							.toStringValue(this.deviceSpinner.getValueTag()));
			bundle.putInt("resultCode", 615);
			intent.putExtras(bundle);
			this.activity.startActivityForResult(intent, 615);
		}
	}
}
