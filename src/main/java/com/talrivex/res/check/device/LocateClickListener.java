/*
 * Fills the longitude and latitude fields of a facility node page when the locate control is
 * clicked. For province code "TJ" the work goes to the fragment: outside "add" mode it asks the
 * user to confirm overwriting, and in "add" mode it fills coordinates directly. Elsewhere it
 * copies the nested fragment's mLocation, stopping with a toast when GPS is off or no fix has
 * arrived yet.
 */
package com.talrivex.res.check.device;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class LocateClickListener implements OnClickListener {
	final FacilityNodeFragment fragment;

	LocateClickListener(FacilityNodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			if (!"add".equalsIgnoreCase(fragment.mode)) {
				fragment.showOverwriteConfirm();
			} else {
				fragment.fillCoordinates();
			}
		} else {
			// 获取当前位置，之后设置经度、纬度
			if (!LocationTracker.getInstance().isGpsEnabled()) {
				AlertDialog.makeToast(fragment.fragment.getActivity(), MsgType.INFO,
						"GPS服务未打开，请在开启GPS服务后尝试！").show();
				return;
			}

			// A latitude of exactly 0.0 is taken to mean that no position has been received yet.
			if (0.0 == fragment.fragment.mLocation.getLatitude()) {
				AlertDialog.makeToast(fragment.fragment.getActivity(), MsgType.INFO,
						"正在获取位置信息，请稍后！").show();
				return;
			}

			// Each coordinate is written under two tags, "longitude"/"lng" and "latitude"/"lat",
			// so page fields that use either tag receive the value.
			PageBuilder.setValueByTag(fragment.view.getView(), "longitude",
					fragment.fragment.mLocation.getLongitude());
			PageBuilder.setValueByTag(fragment.view.getView(), "latitude",
					fragment.fragment.mLocation.getLatitude());
			PageBuilder.setValueByTag(fragment.view.getView(), "lng",
					fragment.fragment.mLocation.getLongitude());
			PageBuilder.setValueByTag(fragment.view.getView(), "lat",
					fragment.fragment.mLocation.getLatitude());
		}
	}

}
