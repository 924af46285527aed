/*
 * Toggles reuse of the old port on ResInfo4HeBeiFragment. Ticking queries the old port, sets
 * useoldportid to "Y" and locks the OBD device, OBD connection and PON inputs. Unticking sets "N",
 * clears eight port-related fields and unlocks those inputs.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.CheckBox;

import com.talrivex.res.asgn.util.ViewTextHelper;

class ResInfo4HeBeiOldPortCheckListener implements android.view.View.OnClickListener {

	final ResInfo4HeBeiLoadCallback callback;

	ResInfo4HeBeiOldPortCheckListener(ResInfo4HeBeiLoadCallback resinfoloadcallback2) {
		callback = resinfoloadcallback2;
	}

	@Override
	public void onClick(View v) {
		// Clicks from anything other than a CheckBox are ignored.
		if (v instanceof CheckBox) {
			if (((CheckBox) v).isChecked()) {
				// The port query starts before the flag is recorded and the inputs are locked.
				callback.fragment.queryOldPortRes();
				callback.fragment.map.put("useoldportid".toLowerCase(), "Y");
				callback.fragment.obdDeviceSpinner.setEditable(false);
				callback.fragment.obdConnView.setEditable(false);
				// The PON view is locked through focusability, while the two OBD views use
				// setEditable.
				callback.fragment.ponView.setFocusable(false);
				return;
			} else {
				callback.fragment.map.put("useoldportid".toLowerCase(), "N");
				// Each id and name pair for the resource, OBD, OLT and PON port is cleared, so the
				// port fields are left blank.
				ViewTextHelper.clearViewText(callback.fragment.view, "res_name");
				ViewTextHelper.clearViewText(callback.fragment.view, "res_id");
				ViewTextHelper.clearViewText(callback.fragment.view, "obd_id");
				ViewTextHelper.clearViewText(callback.fragment.view, "obd_name");
				ViewTextHelper.clearViewText(callback.fragment.view, "olt_id");
				ViewTextHelper.clearViewText(callback.fragment.view, "olt_name");
				ViewTextHelper.clearViewText(callback.fragment.view, "pon_port_name");
				ViewTextHelper.clearViewText(callback.fragment.view, "pon_port_id");
				callback.fragment.obdDeviceSpinner.setEditable(true);
				callback.fragment.obdConnView.setEditable(true);
				callback.fragment.ponView.setFocusable(true);
				callback.fragment.obdConnView.setFocusable(true);
				return;
			}
		} else {
			return;
		}
	}
}
