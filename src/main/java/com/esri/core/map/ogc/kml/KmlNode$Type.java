package com.esri.core.map.ogc.kml;

/**
 * Possible node types.
 */
public enum KmlNode$Type {
  UNKNOWN("Unknown"),
  DOCUMENT("Document"),
  FOLDER("Folder"),
  NETWORKLINK("Networklink"),
  PLACEMARK("Placemark"),
  PHOTOOVERLAY("PhotoOverlay"),
  GROUNDOVERLAY("GroudOverlay"),
  SCREENOVERLAY("ScreenOverlay"),
  TOUR("Tour");

  /**
   * Used only by toString. KmlNode.fromJson matches the upper-cased constant name instead.
   */
  private String label;
  private KmlNode$Type(String label) { this.label = label; }
  @Override public String toString() { return label; }
};
