package com.talrivex.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.LocationUpdateCallback;

/**
 * Location for the whole app, started by MosApp. Screens send a "LocationRequest" broadcast with
 * int extra ACTION: 100 starts GPS and network locating through LocationTracker (unless it is
 * locating already), 101 stops it.
 * Each fix goes out as a "LocationResponse" broadcast with errCode 200 and the WGS84 latitude and
 * longitude.
 */
public class LocationService extends Service {

	/** Whether the tracker was started for this service's requests (and not stopped by one since). */
	boolean locating;

	private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int action = intent.getIntExtra("ACTION", 0);
			// a start while this service is locating is left alone: startLocating reports the GPS
			// state, whose listeners may ask for a start again
			if (100 == action && !(locating && LocationTracker.getInstance().isStarted())) {
				LocationTracker.getInstance().startLocating(responder);
				locating = true;
			} else if (101 == action) {
				LocationTracker.getInstance().stopLocating();
				locating = false;
			}
		}
	};

	final LocationUpdateCallback responder = new LocationUpdateCallback() {
		@Override
		public void onLocationUpdated(Location loc, String prod) {
			Intent response = new Intent("LocationResponse");
			response.putExtra("errCode", 200);
			response.putExtra("latitude", loc.getLatitude());
			response.putExtra("longitude", loc.getLongitude());
			sendBroadcast(response);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter("LocationRequest");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(requestReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(requestReceiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(requestReceiver);
		LocationTracker.getInstance().stopLocating();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
