/*
 * Baidu location listener that notifies the shared state's callback first, then copies the fix
 * into the shared BaiDuLocation state, and stops the location client after the first non-null fix.
 */
package com.talrivex.framework.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

    final BaiDuLocation state;

    public LocationReceiver(BaiDuLocation state) {
        this.state = state;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix sets a fixed default city and an empty district, then returns without
        // stopping the client, so updates keep arriving.
        if (location == null) {
            state.city = "北京";
            state.district = "";
            return;
        }
        if (state.callback != null) {
            state.callback.onLocation(location);
        }
        Log.e("BaiduMap", "正在定位");
        state.city = location.getCity();
        state.district = location.getDistrict();
        state.latitude = location.getLatitude() + "";
        state.longitude = location.getLongitude() + "";
        state.address = location.getAddrStr();
        // 得到定位信息 这里只要第一次定位
        state.locationClient.stop();
    }
}
