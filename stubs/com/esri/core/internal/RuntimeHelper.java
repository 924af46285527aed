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

	/**
	 * Loads the native runtime once per class loader; an UnsatisfiedLinkError is passed on, as with the
	 * real runtime. The JVM binds a library file to one class loader, so a second loader of these
	 * classes in the same JVM (such as another test sandbox) loads a copy of the file.
	 */
	public static synchronized void initialize() {
		if (loaded) {
			return;
		}
		String path = System.getProperty("esri.runtime.library");
		if (path == null || path.length() == 0) {
			path = System.mapLibraryName(LIBRARY);
			for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
				if (new File(dir, path).isFile()) {
					path = new File(dir, path).getAbsolutePath();
					break;
				}
			}
		}
		if (!new File(path).isAbsolute()) {
			System.loadLibrary(LIBRARY);
			loaded = true;
			return;
		}
		try {
			System.load(path);
		} catch (UnsatisfiedLinkError e) {
			if (e.getMessage() == null || !e.getMessage().contains("another classloader")) {
				throw e;
			}
			System.load(copy(new File(path)).getAbsolutePath());
		}
		loaded = true;
	}

	private static File copy(File library) {
		try {
			File copy = File.createTempFile("esriruntime", ".so");
			copy.deleteOnExit();
			java.nio.file.Files.copy(library.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			return copy;
		} catch (java.io.IOException e) {
			throw new UnsatisfiedLinkError("cannot copy " + library + ": " + e.getMessage());
		}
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
