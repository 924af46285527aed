/*
 * Receives location results and, on success, moves the address map to the reported position. The
 * GPS coordinates are converted with the Baidu map CoordinateConverter, stored on the activity,
 * shown as the user's marker, sent to a reverse geocode search and set as the presenter's center.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.CoordinateConverter;

class LocationBroadcastReceiver extends BroadcastReceiver {
    final AddrQuery2BDActivity activity;

    LocationBroadcastReceiver(AddrQuery2BDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent) {
        Bundle bundle = intent.getExtras();
        int errCode = bundle.getInt("errCode");
        // Only errCode 200 is acted on; any other code is ignored and leaves the previous mLatLng
        // in place.
        if (200 == errCode) {
            // A missing latitude or longitude defaults to 0.
            double latitude = bundle.getDouble("latitude", 0);
            double longitude = bundle.getDouble("longitude", 0);
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(latitude, longitude));
            // mLatLng must be assigned before the three calls below, because each of them reads
            // it.
            activity.mLatLng = converter.convert();
            activity.mRmsMapView.showMyLocationMarker(activity.mLatLng, activity.isFirstLoad);
            activity.mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(activity.mLatLng));
            activity.mAddrQuery2BDPresenter.setCenter(activity.mLatLng);
        }
    }
}
