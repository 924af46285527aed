/*
 * Handles the inspect-result checkbox: sets the activity's two shared flags and re-runs the
 * presenter's QR-code check query, keeping the flags consistent with cbxIsInspect.
 */
package com.talrivex.res.check.activity;

import android.widget.CompoundButton;

class DeviceInspectListInspectCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final DeviceInspectListActivity activity;

	DeviceInspectListInspectCheckedListener(
			DeviceInspectListActivity deviceInspectListActivity) {
		activity = deviceInspectListActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.isCheckedValue = "Y";
			activity.isSuccessedValue = "Y";

			// When cbxIsInspect is not yet checked, it is checked instead and no query runs here;
			// any query then comes from cbxIsInspect's own listener, which sees the flags already
			// set to ("Y", "Y").
			if (activity.cbxIsInspect.isChecked()) {
				activity.mDeviceInspectListPresenter.queryQrCodeCheck(
						activity.isCheckedValue, activity.isSuccessedValue,
						true);
			} else {
				activity.cbxIsInspect.setChecked(true);
			}
		} else {
			// Unchecking keeps isCheckedValue and sets the success flag from it: "Y" queries ("Y",
			// "N"), and anything else queries with an empty success flag.
			if ("Y".equals(activity.isCheckedValue)) {
				activity.isSuccessedValue = "N";

				activity.mDeviceInspectListPresenter.queryQrCodeCheck(
						activity.isCheckedValue, activity.isSuccessedValue,
						true);
			} else {
				activity.isSuccessedValue = "";

				activity.mDeviceInspectListPresenter.queryQrCodeCheck(
						activity.isCheckedValue, activity.isSuccessedValue,
						true);
			}
		}
	}
}
