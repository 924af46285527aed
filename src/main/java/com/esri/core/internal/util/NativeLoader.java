/*
 * Interface declaring a no-argument initialize call and a boolean isAndroid query.
 */
package com.esri.core.internal.util;

public interface NativeLoader {
  void initialize();

  boolean isAndroid();
}
