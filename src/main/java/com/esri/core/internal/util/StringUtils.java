/*
 * Null-or-empty string checks; whitespace-only text counts as non-empty here.
 */
package com.esri.core.internal.util;

public final class StringUtils {
  
  private StringUtils() {}
  
  public static boolean isNullOrEmpty(String s) {
    return (s == null || s.equals(""));
  }
  
  public static boolean isNotNullOrEmpty(String s) {
    return !isNullOrEmpty(s);
  }
}
