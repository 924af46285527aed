package com.esri.core.internal.value;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Labels are the JSON "type" strings. The three geometry kinds use esriGeometry names, not KML tag
 * names.
 */
public enum KMLFeatureInfo$FEATURETYPE {

  FOLDER("Folder"),
  GROUND_OVERLAY("GroundOverlay"),
  LINE("esriGeometryPolyline"),
  NETWORK_LINK("NetworkLink"),
  POINT("esriGeometryPoint"),
  POLYGON("esriGeometryPolygon"),
  SCREEN_OVERLAY("ScreenOverlay");

  private String label;

  private KMLFeatureInfo$FEATURETYPE(String label) {
    this.label = label;
  }

  /**
   * Case-sensitive linear match on label. Unknown or null input returns null instead of throwing.
   */
  public static KMLFeatureInfo$FEATURETYPE fromString(String s) {
    Iterator iterator = EnumSet.allOf(KMLFeatureInfo$FEATURETYPE.class).iterator();
    do {
      if (!iterator.hasNext()) {
        break;
      }
      KMLFeatureInfo$FEATURETYPE kmlfeatureinfo$featuretype = (KMLFeatureInfo$FEATURETYPE)iterator.next();
      if (kmlfeatureinfo$featuretype.label.equals(s)) {
        return kmlfeatureinfo$featuretype;
      }
    } while (true);
    return null;
  }
}
