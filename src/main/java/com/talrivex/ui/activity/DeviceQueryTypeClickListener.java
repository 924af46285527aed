/*
 * Opens the device type picker through the action string naming TypeDialogActivity, asking it to
 * return its choice under the keys key and value.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DeviceQueryTypeClickListener implements View.OnClickListener {

	final DeviceQueryLinkageActivity activity;

	 DeviceQueryTypeClickListener(DeviceQueryLinkageActivity activity) {
	this.activity=activity;
	}

	@Override
	public void onClick(View v) {
	
		Intent dialog = new Intent(
				"com.talrivex.ui.activity.TypeDialogActivity");		
		Bundle mbundle = new Bundle();
		mbundle.putString("keyNodeName", "key");
		mbundle.putString("valueNodeName", "value");		
		// The value 579 is both passed as resultCode in the bundle and used as the request code,
		// so the reply can be matched in onActivityResult.
		mbundle.putInt("resultCode", 579);
		mbundle.putString("title", "设备类型");
		
		// The array resource id is passed only when it is positive; with 0 the dialog gets no
		// arrayResId extra.
		if (activity.deviceTypeArrayId > 0)
		mbundle.putInt("arrayResId", activity.deviceTypeArrayId);
		dialog.putExtras(mbundle);
		activity.startActivityForResult(dialog, 579);//设备类型

	}

}
