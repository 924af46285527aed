/*
 * Click handler that asks LocationTracker.getInstance() whether GPS is enabled and shows a warning
 * toast only when it is off; when GPS is on, the click does nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;

class QueryAddr7GpsCheckClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7GpsCheckClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!LocationTracker.getInstance().isGpsEnabled()) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "GPS服务未打开，请开启GPS定位服务!").show();
		}
	}

}
