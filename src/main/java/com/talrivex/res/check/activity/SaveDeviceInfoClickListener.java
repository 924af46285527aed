package com.talrivex.res.check.activity;

import android.view.View;

class SaveDeviceInfoClickListener implements View.OnClickListener {
    final DeviceResInfoActivity activity;

    SaveDeviceInfoClickListener(DeviceResInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Does nothing until mDeviceResInfo exists. clear runs before collectFromView reads the
		// form, and saving comes last.
		if (activity.mDeviceResInfo != null) {
			activity.mDeviceResInfo.clear();
			activity.mDeviceResInfo.collectFromView(activity.rootView);
			activity.saveDeviceInfo();
		}
	}

}
