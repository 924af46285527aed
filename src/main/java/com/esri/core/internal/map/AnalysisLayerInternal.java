/*
 * Static wrappers around native analysis-layer calls that operate on long handles, the first of
 * which comes from createLayer.
 */
package com.esri.core.internal.map;

public class AnalysisLayerInternal {

	public static long createLayer() {		
		return nativeCreateLayer();
	}
	
	public static boolean setAnalysisFunction(long handle, long handle2) {
		// A zero value in either handle returns false without entering native code.
		return handle != 0 && handle2 != 0 ? nativeSetAnalysisFunction(handle, handle2) : false;
	}
	
	public static boolean checkSpatialReference(long handle, int wkid) {
		return handle != 0 ? nativeCheckSpatialReference(handle, wkid) : false;
	}
		
	private static native long nativeCreateLayer();
	private static native boolean nativeSetAnalysisFunction(long handle, long handle2);
    private static native boolean nativeCheckSpatialReference(long handle, int wkid);	
}
