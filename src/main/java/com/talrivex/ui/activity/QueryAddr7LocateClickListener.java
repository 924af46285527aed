/*
 * Starts a location-based address query from the position last stored in the activity's mLocation.
 * A latitude or longitude of exactly 0 is taken to mean no fix has arrived yet, so the user is
 * warned and no query is sent.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class QueryAddr7LocateClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7LocateClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (0 == activity.mLocation.getLatitude() || 0 == activity.mLocation.getLongitude()) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "未获取到位置信息，请稍后尝试!").show();
			return;
		}
		activity.mQueryAddr7Presenter.queryByLocation(activity.mLocation);
	}
}
