/*
 * Common contract for exceptions carrying a numeric code and description.
 */
package com.esri.core.io;

public interface EsriErrorCode {
  public int getCode();
  public String getDescription();
}
