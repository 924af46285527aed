package com.talrivex.ui.util;

import android.location.Location;

import com.talrivex.ui.cache.PreferenceStore;

/**
 * Stores one location per task id in a named preference store, as a "latitude,longitude" string
 * passed through putEncoded. Writes to the trace store and its clearing share a single lock;
 * clearCache also empties a second temporary store.
 */
public class TraceLogger {
	static private final PreferenceStore traceStore = new PreferenceStore(
			"com.talrivex.rms.trace");
	static private final PreferenceStore tempStore = new PreferenceStore(
			"com.talrivex.rms.temp");
	private static final Object lock = new Object();

	private static String formatLocation(Location loc) {
		// For example, latitude 31.2 and longitude 121.5 give "31.2,121.5".
		return Double.toString(loc.getLatitude()) + ","
				+ Double.toString(loc.getLongitude());
	}

	public static void clearCache() {
		synchronized (lock) {
			traceStore.clear();
		}

		// The temporary store is cleared outside the lock; only trace store access is serialized.
		tempStore.clear();
	}

	public static void saveTrace(int taskId, Location loc) {
		synchronized (lock) {
			// The key is the task id in decimal, for example "42".
			traceStore.putEncoded(String.valueOf(taskId), formatLocation(loc));
		}
	}

}
