/*
 * Receives the LocationResponse broadcasts that the base activity registers for in onResume. A
 * reply with errCode 200 marks the location as ready, copies latitude and longitude into the
 * shared currentLocation and wakes the handler that recenters the map.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

class LocationReceiver extends BroadcastReceiver {

  LocationReceiver(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  final NearbyMapArcgisBaseActivity activity;

  @Override

  public void onReceive(final Context context, final Intent intent) {
    final Bundle bundle = intent.getExtras();
    final int errorCode = bundle.getInt("errCode");

    if (200 == errorCode) {
      activity.locationReady = true;
      // Missing coordinates default to 0.
      final double lat = bundle.getDouble("latitude", 0);
      final double lng = bundle.getDouble("longitude", 0);
      activity.currentLocation.setLatitude(lat);
      activity.currentLocation.setLongitude(lng);
      activity.locationHandler.sendMessage(new Message());
    }
  }
}
