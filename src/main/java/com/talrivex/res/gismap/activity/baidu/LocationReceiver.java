/*
 * Receives location broadcasts for the nearby map. A success code stores the coordinates in
 * gpsLocation, sets followLocation and posts a delayed message to the activity's handler.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class LocationReceiver extends BroadcastReceiver {
    final NearbyMapBaseActivity activity;


    LocationReceiver(NearbyMapBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The broadcast must carry extras. Any errCode other than 200 changes nothing and
        // schedules no further message.
        if (200 == extras.getInt("errCode")) {
            activity.followLocation = true;
            // 保存定位结果到GPS实例中
            double lat = extras.getDouble("latitude", 0.0);
            double lng = extras.getDouble("longitude", 0.0);
            activity.gpsLocation.setLatitude(lat);
            activity.gpsLocation.setLongitude(lng);
            // 取得当前位置后延迟3秒，自动重新定位
            activity.handler.sendEmptyMessageDelayed(1, 3 * 1000);
        }
    }
}
