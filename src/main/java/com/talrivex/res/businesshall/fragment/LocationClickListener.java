/*
 * Fills the longitude and latitude fields from the fragment's last known location on click. When
 * that is not possible, it shows a dialog asking the user to turn on GPS or to wait for a location
 * fix.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final MarketingInfoFragment        fragment;

    LocationClickListener(MarketingInfoFragment marketinginfofragment) {
        fragment = marketinginfofragment;
    }

    @Override
    public void onClick(View view) {
        // The GPS prompt needs an existing dialog that is not showing. With GPS off and no dialog
        // yet, control falls through to the location check.
        if (((!fragment.mLocationManager.isGpsEnabled()) && fragment.mDialog != null
                && !fragment.mDialog.isShowing())) {
            fragment.mDialog = fragment.createDialog("请打开GPS", "我已打开GPS");
            fragment.mDialog.show();
        } else if (fragment.mLocation == null) {
            fragment.mDialog = fragment.createDialog("未获取到您的位置信息,请稍后", "取消");
            fragment.mDialog.show();
        } else {
            // Each field gets the same text as both key and value, e.g. a longitude of 116.3
            // becomes "116.3" for both.
            fragment.mLongitudeView.setValue(fragment.mLocation.getLongitude()
                    + "", fragment.mLocation.getLongitude() + "");
            fragment.mLatitudeView.setValue((fragment.mLocation.getLatitude())
                    + "", (fragment.mLocation.getLatitude()) + "");
        }
    }
}
