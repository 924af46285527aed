/*
 * Confirms a delete from a MessageDialog. Based on the activity's deviceType, it calls one of six
 * delete methods with the captured list position, then closes the dialog.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DeviceCheckDeleteClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final int position;
	final MessageDialog dialog;

	DeviceCheckDeleteClickListener(DeviceCheckActivity activity, int position,
			MessageDialog messageDialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = messageDialog;
	}

	@Override
	public void onClick(View view) {
		if ("60002".equalsIgnoreCase(this.activity.deviceType)) {
			this.activity.deleteCableSection(this.position);
		} else if ("60001".equalsIgnoreCase(this.activity.deviceType)) {
			this.activity.deleteOpticalCable(this.position);
		} else if ("30003".equalsIgnoreCase(this.activity.deviceType)) {
			this.activity.deleteWell(this.position);
		} else if ("20051".equalsIgnoreCase(this.activity.deviceType)) {
			this.activity.deleteStation(this.position);
		} else if ("91".equalsIgnoreCase(this.activity.deviceType)) {
			this.activity.deleteMachineRoom(this.position);
		} else {
			// Any deviceType outside the five codes above, including null, falls through to
			// deleteDevice.
			this.activity.deleteDevice(this.position);
		}
		// The dialog closes only after the chosen delete call returns, whichever branch ran.
		this.dialog.dismiss();
	}
}
