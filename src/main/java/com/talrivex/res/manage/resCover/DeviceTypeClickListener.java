/*
 * Opens the linkage device query screen for the fragment, passing the device spinner's tags, and
 * expects the choice back with request code 561.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.manage.R;
import com.talrivex.ui.models.SysUser;

class DeviceTypeClickListener implements View.OnClickListener {
	final DeviceCoverAddrFragment fragment;

	DeviceTypeClickListener(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceQueryLinkageActivity");
		intent.putExtra("keyNodeName", fragment.mDeviceSpinner.getKeyTag().toString());
		intent.putExtra("keyNodeName", fragment.mDeviceSpinner.getValueTag().toString());
		// With province code SX, a fixed device type name and code are preset, and the id of the
		// device_type_sx array resource is passed along.
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			intent.putExtra("deviceTypeName", "分光器");
			intent.putExtra("deviceType", "20017");
			intent.putExtra("deviceTypeArrayId", R.array.device_type_sx);
		}
		fragment.startActivityForResult(intent, 561);
	}
}
