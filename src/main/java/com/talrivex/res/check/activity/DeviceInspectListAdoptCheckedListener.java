/*
 * Reacts to the adopt checkbox by setting the activity's shared filter flags isCheckedValue and
 * isSuccessedValue, then re-running the presenter's QR-code check query with true as its third
 * argument.
 */
package com.talrivex.res.check.activity;

import android.widget.CompoundButton;

class DeviceInspectListAdoptCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final DeviceInspectListActivity activity;

	DeviceInspectListAdoptCheckedListener(
			DeviceInspectListActivity deviceInspectListActivity) {
		activity = deviceInspectListActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both inner branches make the same call, so checking only sets the first flag to "Y" and
		// keeps the current isSuccessedValue.
		if (isChecked) {
			activity.isCheckedValue = "Y";

			if ("Y".equals(activity.isSuccessedValue)) {
				activity.mDeviceInspectListPresenter.queryQrCodeCheck(
						activity.isCheckedValue, activity.isSuccessedValue,
						true);
			} else {
				activity.mDeviceInspectListPresenter.queryQrCodeCheck(
						activity.isCheckedValue, activity.isSuccessedValue,
						true);
			}
		} else {
			activity.isCheckedValue = "N";
			// Unchecking clears the success flag as well, so this path always queries with ("N",
			// "").
			activity.isSuccessedValue = "";
			activity.cbxIsAdopt.setChecked(false);

			activity.mDeviceInspectListPresenter.queryQrCodeCheck(activity.isCheckedValue,
					activity.isSuccessedValue, true);
		}
	}
}
