/*
 * Handles the GPS button: it checks whether the location tracker reports GPS as enabled and, if
 * not, warns the user with a toast asking them to turn on GPS location.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class QueryAddr8GpsClickListener implements View.OnClickListener {
    final QueryAddr8Activity activity;

    QueryAddr8GpsClickListener(QueryAddr8Activity queryaddraddactivity) {
        activity=queryaddraddactivity;

    }


	@Override
	public void onClick(View v) {

			// Only the disabled case is handled here; when GPS is already on, the click does
			// nothing further in this listener.
			if (!LocationTracker.getInstance().isGpsEnabled()) {
				AlertDialog.makeToast(activity, MsgType.WARN,"GPS服务未打开，请开启GPS定位服务!").show();
			}

	}

}
