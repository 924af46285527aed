/*
 * Toggles reuse of the old device on ResInfo4HeBeiFragment. Ticking queries the old device, sets
 * the useolddeviceid flag to "Y" and locks the SN, MAC, model and factory inputs. Unticking sets
 * "N", clears the device fields and unlocks them, except that SN and MAC stay locked when isSelf
 * is "N".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.CheckBox;

import com.talrivex.res.asgn.util.ViewTextHelper;

class ResInfo4HeBeiOldDeviceCheckListener implements android.view.View.OnClickListener {

	final ResInfo4HeBeiLoadCallback callback;

	ResInfo4HeBeiOldDeviceCheckListener(ResInfo4HeBeiLoadCallback resinfoloadcallback2) {
		callback = resinfoloadcallback2;
	}

	@Override
	public void onClick(View v) {
		// Assumes the clicked view is a CheckBox; its state after the click decides the branch.
		if (((CheckBox) v).isChecked()) {
			// The old-device query is started before the flag is set and the inputs are locked;
			// its reply fills the fields that the untick branch clears.
			callback.fragment.queryOldRes();
			callback.fragment.map.put("useolddeviceid".toLowerCase(), "Y");
			callback.fragment.sn.setEditable(false);
			callback.fragment.mac.setEditable(false);
			// Model and factory lose both editability and text-field focus, so no field can be
			// entered.
			callback.fragment.ssvModule.setEditable(false);
			callback.fragment.ssvFactory.setEditable(false);
			callback.fragment.ssvModule.setEtFocusable(false);
			callback.fragment.ssvFactory.setEtFocusable(false);
			return;
		} else {
			callback.fragment.map.put("useolddeviceid".toLowerCase(), "N");
			// These five names match the ones OldGponQueryCallback writes, so unticking removes
			// exactly what the old-device query filled in.
			ViewTextHelper.clearViewText(callback.fragment.view, "id");
			ViewTextHelper.clearViewText(callback.fragment.view, "name");
			ViewTextHelper.clearViewText(callback.fragment.view, "device_model");
			ViewTextHelper.clearViewText(callback.fragment.view, "sn");
			ViewTextHelper.clearViewText(callback.fragment.view, "mac");
			callback.fragment.sn.setEditable(true);
			callback.fragment.mac.setEditable(true);
			// When isSelf is "N", SN and MAC stay read-only after unticking, matching the lock
			// ResInfo4HeBeiLoadCallback applies on load.
			if("N".equals(callback.fragment.isSelf)) {
				callback.fragment.sn.setEditable(false);
				callback.fragment.mac.setEditable(false);
			}

			// Model and factory are always unlocked on untick, regardless of isSelf.
			callback.fragment.ssvModule.setEditable(true);
			callback.fragment.ssvFactory.setEditable(true);
			callback.fragment.ssvModule.setEtFocusable(true);
			callback.fragment.ssvFactory.setEtFocusable(true);
			return;
		}
	}
}
