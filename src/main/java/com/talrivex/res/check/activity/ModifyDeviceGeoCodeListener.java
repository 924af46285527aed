/*
 * Collects reverse-geocode results in the fragment's mGeoAddress ahead of navigation. The first
 * result triggers a second reverse-geocode request for devLatLng, and the second result starts the
 * device navigation activity. Forward geocode results are ignored.
 */
package com.talrivex.res.check.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ModifyDeviceGeoCodeListener implements OnGetGeoCoderResultListener {

    final ModifyDeviceFragment fragment;

    ModifyDeviceGeoCodeListener(ModifyDeviceFragment modifyDeviceFragment) {
        this.fragment = modifyDeviceFragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
        
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Each result is kept; after the first one, a reverse-geocode request for devLatLng is sent.
        fragment.mGeoAddress.add(result);
        // Counting assumes mGeoAddress was empty before the first request; a third or later result
        // matches neither size and is only stored.
        if (fragment.mGeoAddress.size() == 1) {
            fragment.mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(fragment.devLatLng));
        }
        // 收到两次逆地理编码结果后启动导航
        if (fragment.mGeoAddress.size() == 2) {
            fragment.startDevNaviActivity();
        }
    }
    
}
