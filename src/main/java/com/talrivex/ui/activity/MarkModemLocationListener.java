/*
 * Copies the current location into the modem location field as "longitude,latitude", after
 * checking that GPS is on and a fix exists.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class MarkModemLocationListener implements View.OnClickListener {
	final MarkActivity activity;

	MarkModemLocationListener(MarkActivity markActivity) {
		this.activity = markActivity;
	}

	@Override
	public void onClick(View view) {
		if(!LocationTracker.getInstance().isGpsEnabled()) {
			activity.showAlertDialog("请在开启GPS功能后尝试！");
		}else if(0.0 == activity.mLocation.getLatitude()) {
			AlertDialog.makeToast(activity, MsgType.INFO, "正在获取位置信息，请稍后！").show();
		}else {
			activity.mTvModemLocation.setText(activity.mLocation.getLongitude() + "," + activity.mLocation.getLatitude());
		}
	}
}
