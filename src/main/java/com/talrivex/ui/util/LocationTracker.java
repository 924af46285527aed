/*
 * A lazily created single LocationTracker registers the same pair of listeners for GPS and network
 * updates with the system LocationManager. The listeners store the fix in lastLocation and set the
 * static currentProvider, then call dispatchLocation. That stores the fix for getLocation and
 * passes it to the static callback set by startLocating. stopLocating removes both listeners
 * unless keepAlive is set. isBetterLocation ranks two fixes by age and accuracy.
 */
package com.talrivex.ui.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.talrivex.ui.cache.MosApp;

/**
 * 通过GPS和网络定位获取位置的单例
 */
public class LocationTracker {
	/**
	 * LOG标签
	 */
	private final String tag = "RmsLocationManager";
	private LocationManager locationManager;
	/**
	 * 定位获取的经纬度
	 */
	private Location location = null;
	Location lastLocation;
	private final Criteria criteria = new Criteria();
	/**
	 * 定位锁
	 */
	private boolean started = false;
	private boolean keepAlive = false;
	/**
	 * maxWaitMs is static and is set when the class initializes, before any instance exists, so
	 * this is 60000 × 5 = 300000 ms, five minutes.
	 */
	private final int maxAgeMs = maxWaitMs * 5;
	/**
	 * 最大等待时间
	 */
	private static int maxWaitMs = 60000;
	/**
	 * Each listener keeps this tracker and writes its package-private fields.
	 */
	private final LocationListener gpsListener = new GpsListener(this);
	private final LocationListener networkListener = new NetworkListener(this);
	private static LocationUpdateCallback locationCallback;
	private static LocationTracker instance;
	/**
	 * This is static, so every listener and instance shares it; it holds the provider name
	 * reported with the next dispatch.
	 */
	static String currentProvider = "";
	static GpsStateCallback gpsStateCallback;

	private LocationTracker() {
		locationManager = (LocationManager) MosApp.getInstance().getSystemService(
				Context.LOCATION_SERVICE);
	}
	void dispatchLocation(Location location) {
		this.location = location;

		// locationCallback is static and is set only by startLocating, so dispatching needs that
		// call first.
		locationCallback.onLocationUpdated(location, currentProvider);
	}
	private boolean isSameString(String s0, String s1) {
		// Null-safe equality: two nulls are equal, and null against text is not.
		return s0 == null ? s1 == null : s0.equals(s1);
	}

	/**
	 * The first call creates the instance and later calls return the same one.
	 */
	public static LocationTracker getInstance() {
		if (instance == null) {
			instance = new LocationTracker();
		}

		return instance;
	}

	private String gpsProvider() {
		 // This matches the value of LocationManager.GPS_PROVIDER.
		 return "gps";
	}

	public void setGpsStateCallback(GpsStateCallback gpsCallback) {
		gpsStateCallback = gpsCallback;
	}

	public void startLocating(LocationUpdateCallback callback) {
		locationCallback = callback;

		// The current GPS state is reported before any updates are requested.
		if (gpsStateCallback != null) {
			if (!isGpsEnabled()) {
				gpsStateCallback.onGpsStateChanged(false);
			} else {
				gpsStateCallback.onGpsStateChanged(true);
			}
		}
		if (locationManager != null) {
			try {
				// A minimum time and distance of zero ask for every update the provider produces.
				locationManager.requestLocationUpdates(gpsProvider(), 0, 0, gpsListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			try {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
						networkListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// The provider is reported as "gps" even if only the network listener was registered.
		currentProvider = gpsProvider();
		this.started = true;
		Log.v(tag, "GPS定位中");

	}


	public void setKeepAlive(boolean keepAlive) {
		// With keepAlive true, stopLocating keeps both listeners registered and only clears the
		// started flag.
		this.keepAlive = keepAlive;
	}

	public boolean isKeepAlive() {
		return this.keepAlive;
	}

	/**
	 * A newer fix wins outright when it is more than 300000 ms newer, and an older one loses when
	 * it is more than 300000 ms older. Inside that window, the more accurate fix wins. A newer fix
	 * also wins if it is no less accurate, or if it is less accurate by at most 200 and comes from
	 * the same provider. For example, a fix 10 s newer with accuracy 150 against 20 gives a delta
	 * of 130, so it wins only when both fixes have the same provider.
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		if (currentBestLocation == null) {
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > this.maxAgeMs;
		boolean isSignificantlyOlder = timeDelta < -this.maxAgeMs;
		boolean isNewer = timeDelta > 0;

		// If the new location is more than maxAgeMs newer, use it
		if (isSignificantlyNewer) {
			return true;
			// If the new location is more than maxAgeMs older, it is worse
		} else if (isSignificantlyOlder) {
			return false;
		}

		// Check whether the new location fix is more or lessaccurate
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and newlocation are from the same provider
		boolean isFromSameProvider = this.isSameString(location.getProvider(),
				currentBestLocation.getProvider());

		// Determine location quality using a combinationof timeliness and accuracy
		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}
		return false;
	}

	public Location getLocation() {
		return this.location;
	}

	public void stopLocating() {
		Log.d(tag, "destroyLocationManager");
		if (this.locationManager != null) {
			if (!this.keepAlive) {
				this.locationManager.removeUpdates(this.gpsListener);
				this.locationManager.removeUpdates(this.networkListener);
			}
		}
		// started becomes false even when keepAlive left the listeners running.
		this.started = false;
	}

	public boolean isStarted() {
		return this.started;
	}

	public boolean isGpsEnabled() {
		return this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
