/*
 * Static wrappers over native raster layer calls that operate on a long instance id returned by
 * createLayer. The brightness, contrast and gamma accessors check for a zero id: the getters then
 * return NaN and the setters do nothing, without entering native code.
 */
package com.esri.core.internal.map;

import com.esri.core.renderer.RasterRenderer;

public class RasterLayerInternal {
	public static long createLayer(Object tileSource) {
		return nativeCreateLayer(tileSource);
	}

	public static boolean bindFileSource(long instanceId, long tileSource) {
		// Both ids must be nonzero. Otherwise false is returned and native code is not called.
		return instanceId != 0 && tileSource != 0 ? nativeBindFileSource(instanceId, tileSource) : false;
	}

	public static void setRenderer(long instanceId, RasterRenderer renderer) {
		// A null renderer is ignored and native code is not called. Otherwise the renderer is sent
		// to native code as its JSON text.
		if (renderer != null) {
			try {
				nativeSetRenderer(instanceId, renderer.toJson());
			} catch (Exception e) {
				// Any exception from toJson or the native call is rethrown unchecked, so callers
				// need no throws clause.
				throw new RuntimeException(e);
			}
		}
	}

	public static float getBrightness(long instanceId) {
		// NaN is returned for a zero id in place of a native value, so callers must test with
		// Float.isNaN rather than ==.
		return instanceId != 0 ? nativeGetBrightness(instanceId) : Float.NaN;
	}
	
	public static void setBrightness(long instanceId, float value) {
		if (instanceId != 0) {
			nativeSetBrightness(instanceId, value);
		}
	}
	
	public static float getContrast(long instanceId) {
		return instanceId != 0 ? nativeGetContrast(instanceId) : Float.NaN;
	}
	
	public static void setContrast(long instanceId, float value) {
		if (instanceId != 0) {
			nativeSetContrast(instanceId, value);
		}
	}
	
	public static float getGamma(long instanceId) {
		return instanceId != 0 ? nativeGetGamma(instanceId) : Float.NaN;
	}
	
	public static void setGamma(long instanceId, float value) {
		if (instanceId != 0) {
			nativeSetGamma(instanceId, value);
		}
	}
	
	public static int getSpatialReference(long instanceId) {
		// Unlike the other getters, this one passes the id to native code without checking for
		// zero.
		return nativeGetSpatialReference(instanceId);
	}
	
	private static native long nativeCreateLayer(Object tileSource);

	private static native boolean nativeBindFileSource(long instanceId, long tileSource);

	private static native void nativeSetRenderer(long instanceId, String renderer);

	private static native float nativeGetBrightness(long instanceId);
	
	private static native void nativeSetBrightness(long instanceId, float value);
	
	private static native float nativeGetContrast(long instanceId);
	
	private static native void nativeSetContrast(long instanceId, float value);
	
	private static native float nativeGetGamma(long instanceId);
	
	private static native void nativeSetGamma(long instanceId, float value);
	
	private static native int nativeGetSpatialReference(long instanceId);
}
