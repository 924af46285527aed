/*
 * Click handler that asks LocationTracker.getInstance() whether GPS is enabled and shows a warning
 * toast only when it is off; when GPS is on, the click does nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;

class QueryAddr6GpsCheckClickListener implements View.OnClickListener {

	final QueryAddr6Activity activity;

	QueryAddr6GpsCheckClickListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!LocationTracker.getInstance().isGpsEnabled()) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "GPS服务未打开，请开启GPS定位服务!").show();
		}
	}

}
