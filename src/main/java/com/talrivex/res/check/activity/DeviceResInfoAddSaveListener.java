package com.talrivex.res.check.activity;

import android.view.View;

class DeviceResInfoAddSaveListener implements View.OnClickListener {
    final DeviceResInfoAddFragment activity;

    DeviceResInfoAddSaveListener(DeviceResInfoAddFragment activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Does nothing until mDeviceResInfo exists. prepareSave runs before collectData reads the
		// form, and saving comes last.
		if (activity.mDeviceResInfo != null) {
			activity.mDeviceResInfo.prepareSave();
			activity.mDeviceResInfo.collectData(activity.rootView);
			activity.saveDeviceInfo();
		}
	}

}
