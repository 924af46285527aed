/*
 * Passes the tapped row position to DeviceTypeActivity.deviceByType. The row view and row id are
 * not used.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

class DeviceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceTypeActivity activity;

    DeviceTypeItemClickListener(DeviceTypeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		activity.deviceByType(position);
	}

}
