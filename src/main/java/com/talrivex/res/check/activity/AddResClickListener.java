/*
 * Routes a click to one of three screens, chosen by the activity's deviceType code, and passes
 * titleName and type data as intent extras.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

class AddResClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    AddResClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Five listed codes open ResMoveFragmentActivity. The match is exact, so a null deviceType
		// falls through to the last branch.
		if ("91".equals(activity.deviceType)
				|| "30005".equals(activity.deviceType)
				|| "20051".equals(activity.deviceType)
				|| "140831".equals(activity.deviceType)
				|| "30003".equals(activity.deviceType)) {
			Intent intent = new Intent(activity,
					ResMoveFragmentActivity.class);
			// resType is titleName with the suffix 录入 appended.
			intent.putExtra("resType", activity.titleName + "录入");
			intent.putExtra("DeviceType", activity.deviceType);
			intent.putExtra("sub_type_name", activity.titleName);
			activity.startActivityForResult(intent, 50);
		} else if ("3001".equalsIgnoreCase(activity.deviceType)) {
			Intent intent = new Intent(activity,
					AddCircuitActivity.class);
			intent.putExtra("operationType", activity.mOperationType);
			intent.putExtra("sub_type_name", activity.titleName);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity,
					DeviceResInfoActivity.class);
			intent.putExtra("operationType", activity.mOperationType);
			intent.putExtra("deviceType", activity.deviceType);
			intent.putExtra("sub_type_name", activity.titleName);
			activity.startActivityForResult(intent, 50);
		}
		
	}

}
