/*
 * Shows the device's current GPS fix as the self position when the locate button is tapped. It
 * shows a toast instead when GPS is off or no fix has arrived yet.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.Toast;
import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 点击获取GPS坐标
 *
 */
class GpsLocateClickListener implements View.OnClickListener {

	final LocationCollectFragment fragment;

    GpsLocateClickListener(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
		// 判断GPS是否开启，并更新界面
		if (LocationTracker.getInstance().isGpsEnabled()) {
			// A zero latitude or longitude means LocationReceiver has not stored a fix yet.
			// Coordinates become eight-decimal strings, so 120.123456789 becomes 120.12345679.
			if (0 != fragment.mLocation.getLatitude()
					&& 0 != fragment.mLocation.getLongitude()) {
				fragment.selfLongitude = String.format("%.8f", fragment.mLocation
						.getLongitude());
				fragment.selfLatitude = String.format("%.8f", fragment.mLocation
						.getLatitude());
				fragment.mGpsSelfLable.setText(fragment.selfLongitude + ","
						+ fragment.selfLatitude);
			} else {
				Toast alertDialog = AlertDialog.makeToast(
						fragment.getActivity(), MsgType.WARN, "正在定位，请稍后！");
				alertDialog.show();
			}
		} else {
			Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(),
					MsgType.WARN, "请在开启GPS服务后尝试定位！");
			alertDialog.show();
		}
	}

}
