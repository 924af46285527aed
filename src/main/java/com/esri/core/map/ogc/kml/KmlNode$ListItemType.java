package com.esri.core.map.ogc.kml;

/**
 * Possible node check list item types.
 */
public enum KmlNode$ListItemType {
  /**
   * Except for CHECK, labels match the JSON flag names that KmlNode.fromJson reads.
   */
  CHECK("check"),
  RADIO_FOLDER("radioFolder"),
  CHECK_OFF_ONLY("checkOffOnly"),
  CHECK_HIDE_CHILDREN("checkHideChildren");
  private String label;
  private KmlNode$ListItemType(String label) { this.label = label; }
  @Override public String toString() { return label; }
};
