/*
 * On click, copies the fragment's stored location into its longitude and latitude views. When GPS
 * is off, or MarketingLocationListener has not yet stored a location, it shows a prompt dialog
 * instead.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class MarketingGpsClickListener implements View.OnClickListener {
	
	final MarketingInfoFragment marketingInfoFragment;

	MarketingGpsClickListener(MarketingInfoFragment marketingInfoFragment) {
		this.marketingInfoFragment = marketingInfoFragment;
	}

	@Override
	public void onClick(View v) {
		boolean isGPSFlag = marketingInfoFragment.mLocationManager.isGpsEnabled();
		// The GPS prompt needs an existing mDialog that is not already showing; otherwise control
		// falls through to the location check.
		if (!isGPSFlag && marketingInfoFragment.mDialog != null && !marketingInfoFragment.mDialog.isShowing()) {
			marketingInfoFragment.mDialog = marketingInfoFragment.createDialog("请打开GPS", "我已打开GPS");
			marketingInfoFragment.mDialog.show();
		}else if (null == marketingInfoFragment.mLocation) {
			marketingInfoFragment.mDialog = marketingInfoFragment.createDialog("未获取到您的位置信息,请稍后", "取消");
			marketingInfoFragment.mDialog.show();
		}else {
			// Values are passed to setValue as strings built by concatenating each double with an
			// empty string.
			marketingInfoFragment.mLongitudeView.setValue(marketingInfoFragment.mLocation.getLongitude() + "", marketingInfoFragment.mLocation.getLongitude() + "");
			marketingInfoFragment.mLatitudeView.setValue(marketingInfoFragment.mLocation.getLatitude() + "", marketingInfoFragment.mLocation.getLatitude() + "");
		}
	}

}
