/*
 * Fills the node's coordinates when the location spinner is tapped. TJ users get the app's last
 * known location through the owner, and only new records skip the overwrite prompt. Other users
 * need GPS enabled and a fix in the hosting fragment's mLocation.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.PageBuilder;

class LocationClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	
	LocationClickListener(FacilityNodeFragment fragment) {
		owner=fragment;
	}
	
	@Override
	public void onClick(View view) {
		LocationTracker instance;
		
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			if(!"add".equalsIgnoreCase(owner.mode)) {
				owner.showOverwriteConfirm();
			}
			else {
				owner.fillCoordinates();
			}
			return;
		}
		
		instance = LocationTracker.getInstance();

		if (!instance.isGpsEnabled()) {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO,
					"GPS服务未打开，请在开启GPS服务后尝试！").show();
			return;
		}

		// A latitude of exactly 0.0 is taken as no fix yet, so the user is told to wait and no
		// field changes.
		if (0.0 == owner.fragment.mLocation.getLatitude()) {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.INFO,
					"正在获取位置信息，请稍后！").show();
			return;
		}

		// Writes both tag pairs, longitude/latitude and lng/lat, as fillCoordinates does.
		PageBuilder.setValueByTag(owner.view.getView(), "longitude",
				owner.fragment.mLocation.getLongitude());
		PageBuilder.setValueByTag(owner.view.getView(), "latitude",
				owner.fragment.mLocation.getLatitude());

		PageBuilder.setValueByTag(owner.view.getView(), "lng",
				owner.fragment.mLocation.getLongitude());
		PageBuilder.setValueByTag(owner.view.getView(), "lat",
				owner.fragment.mLocation.getLatitude());
	}
}
