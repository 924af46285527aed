package com.talrivex.framework.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu location fix for a screen: locate() starts the client, and LocationReceiver fills
 * the fields from the first fix and stops it. The fields stay null until then.
 */
public class BaiDuLocation {

    public String latitude;
    public String longitude;
    public String address;
    public String city;
    public String district;
    /** Told of each fix before the fields change; may stay null. */
    public LocationCallback callback;
    final LocationClient locationClient;

    public BaiDuLocation(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new LocationReceiver(this));
    }

    public void locate() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }
}
