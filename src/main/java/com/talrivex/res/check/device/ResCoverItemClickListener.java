/*
 * Opens the device detail screen in show mode for the clicked row of ResCoverPresenter's items,
 * passing that row's resId as deviceId along with its resSpecId.
 */
package com.talrivex.res.check.device;

import android.content.Intent;

import com.talrivex.res.check.adapter.OnConnSeeClickListener;
import com.talrivex.ui.pub.ServiceCodes;

import java.util.HashMap;

class ResCoverItemClickListener implements
OnConnSeeClickListener {
	
	final ResCoverPresenter owner;
	
	ResCoverItemClickListener(ResCoverPresenter owner2) {
		this.owner = owner2;
	}

	@Override
	public void onSeeClick(int position) {
		HashMap<String, String> values = owner.items.get(position);
		String resSpecId = values.get("resSpecId");
		// A row whose resSpecId ServiceCodes does not accept as a broadband service code is
		// ignored, so clicking it does nothing.
		if (!ServiceCodes.isBroadbandServiceCode(resSpecId))
			return;
		Intent intent = new Intent("com.talrivex.res.check.activity.DeviceDetailActivity");
		intent.putExtra("deviceId", values.get("resId"));
		intent.putExtra("resSpecId", values.get("resSpecId"));
		intent.putExtra("deviceSubTypeName", "设备详情");
		intent.putExtra("action", "show");
		owner.activity.startActivity(intent);
	}
}
