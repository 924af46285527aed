/*
 * Declares static native calls in two groups, LOS and VS, each addressed through a long handle
 * that its create call returns from a wkt string, an opacity and a node name. The handle goes to
 * that group's setters and finally to its dispose call, and all the work happens in native code.
 */
package com.esri.core.internal.tasks.analysis;

public class AnalysisTaskInternal {

  public static native void nativeLOSSetObserverPosition(long handle, double x,
      double y, double z);

  public static native void nativeLOSSetTargetPosition(long handle, double x,
      double y, double z);

  public static native void nativeLOSSetOpacity(long handle, float opacity);

  public static native long nativeLOSCreate(String wkt, float opactity,
      String nodeName);

  public static native void nativeLOSDispose(long handle);
  
  public static native long nativeVSCreate(String wtk, float opacity,
      String nodeName);
  
  public static native void nativeVSDispose(long handle);
  
  public static native void nativeVSSetObserverPosition(long handle, double x,
      double y, double z);
  
  public static native void nativeVSSetViewshedColor(long handle, int color);
  
  public static native void nativeVSSetOpacity(long handle, float opacity);
}
