package com.esri.android.map;

/**
 * Configuration of CSVLayer.
 */
public class CSVLayer$CSVConfig {
  public String url = null;
  public String latitudeField = null;
  public String longitudeField = null;
  public String columnDelimiter = null;
}
