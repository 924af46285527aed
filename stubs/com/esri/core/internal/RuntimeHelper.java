// Stand-in for the ArcGIS runtime's com.esri.core.internal.RuntimeHelper: loads the stand-in
// native runtime library (built from stubs/native by the build; it keeps map, layer and graphic
// state and draws nothing) and names the directories the map classes write to.
package com.esri.core.internal;

import android.content.Context;

import java.io.File;

public final class RuntimeHelper {

	/** Library name looked up on java.library.path; the system property esri.runtime.library may give a full path. */
	static final String LIBRARY = "esriruntimestandin";

	private static boolean loaded;

	private RuntimeHelper() {
	}

	/** Loads the native runtime once; an UnsatisfiedLinkError is passed on, as with the real runtime. */
	public static synchronized void initialize() {
		if (loaded) {
			return;
		}
		String path = System.getProperty("esri.runtime.library");
		if (path != null && path.length() > 0) {
			System.load(path);
		} else {
			System.loadLibrary(LIBRARY);
		}
		loaded = true;
	}

	public static File getCacheDir(Context context) {
		return context.getCacheDir();
	}

	public static File getStorageDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}

	public static File getStorageDirectory(Context context) {
		return context.getFilesDir();
	}
}
