package com.talrivex.res.check.activity;

import android.view.View;

class SaveDeviceInfoClickListener implements View.OnClickListener {
    final DeviceResInfoActivity activity;

    SaveDeviceInfoClickListener(DeviceResInfoActivity activity) {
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
