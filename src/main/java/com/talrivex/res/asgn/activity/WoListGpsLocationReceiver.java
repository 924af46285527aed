/*
 * Receives location broadcasts for the work order list. On errCode 200 it stores latitude and
 * longitude in the fragment's mLocation, sends message 2 to the fragment's handler and stops GPS
 * tracking; other codes are ignored.
 */
package com.talrivex.res.asgn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.math.BigDecimal;

class WoListGpsLocationReceiver extends BroadcastReceiver {
    final WoList4HBFragment fragment;

    WoListGpsLocationReceiver(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int errorCode = bundle.getInt("errCode");
        if (200 == errorCode) {
            BigDecimal latitude = BigDecimal.valueOf(bundle.getDouble("latitude", 0));
            BigDecimal longitude = BigDecimal.valueOf(bundle.getDouble("longitude", 0));
            // Rounds away from zero to 8 decimals; for example 30.123456781 becomes 30.12345679.
            this.fragment.mLocation.setLatitude(latitude.setScale(8, BigDecimal.ROUND_UP)
                    .doubleValue());
            this.fragment.mLocation.setLongitude(longitude.setScale(8, BigDecimal.ROUND_UP)
                    .doubleValue());
            Message msg = new Message();
            msg.what = 2;
            this.fragment.mHandler.sendMessage(msg);

            // Tracking stops after the first good fix, so one request gives one position.
            this.fragment.stopGpsLocation();
        }
    }
}
