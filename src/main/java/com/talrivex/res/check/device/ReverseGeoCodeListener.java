/*
 * The owner's geoResults list works as the counter for a two-step lookup. The first reply triggers
 * the second reverse geocode, and navigation starts once two results are held. Forward geocode
 * results are ignored.
 */
package com.talrivex.res.check.device;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Collects reverse-geocode results for DeviceEditFragment. The first result also requests a lookup for
 * destLatLng.
 */
class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
  final DeviceEditFragment owner;

  ReverseGeoCodeListener(DeviceEditFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult result) {
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    owner.geoResults.add(result);

    // Both checks use exact sizes, so geoResults must be empty before a new pair of lookups
    // starts; leftover entries would skip both steps.
    if (owner.geoResults.size() == 1)
      owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(owner.destLatLng));

    // Both checks run on every call, but the size can match only one of them.
    if (owner.geoResults.size() == 2)
      owner.startNavigation();
  }
}
