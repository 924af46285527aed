/*
 * Stores location updates for MarketingInfoFragment as a new GPS_PROVIDER Location in mLocation.
 * Its latitude and longitude are each passed through the fragment's getBigDecimalValue with
 * argument 8. MarketingGpsClickListener later reads that field.
 */
package com.talrivex.res.businesshall.fragment;

import android.location.Location;
import android.location.LocationManager;

import com.talrivex.ui.util.LocationUpdateCallback;

class MarketingLocationListener implements LocationUpdateCallback{
	
	final MarketingInfoFragment marketingInfoFragment;
	
	 MarketingLocationListener(MarketingInfoFragment marketingInfoFragment){
		this.marketingInfoFragment = marketingInfoFragment;
	}

	@Override
	public void onLocationUpdated(Location location, String backInfo) {
		// Cleared first, so a null update leaves mLocation null and the click handler then reports
		// that no position is available.
		marketingInfoFragment.mLocation = null;
		if (null != location) {
			marketingInfoFragment.mLocation = new Location(LocationManager.GPS_PROVIDER);
			marketingInfoFragment.mLocation.setLatitude(marketingInfoFragment.getBigDecimalValue(location.getLatitude(), 8));
			marketingInfoFragment.mLocation.setLongitude(marketingInfoFragment.getBigDecimalValue(location.getLongitude(), 8));
		}
		
	}

}
