/*
 * Holds the id and kind of one KML feature, built either directly or by fromJson from a JSON
 * object with "id" and "type" keys. The type string is mapped to the nested FEATURETYPE enum by
 * matching its label, and any other key is skipped together with its children.
 */
package com.esri.core.internal.value;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import java.util.EnumSet;
import java.util.Iterator;

import java.io.IOException;
public class KMLFeatureInfo {

  /**
   * Stays -1 when the JSON has no "id" key.
   */
  int id = -1;

  KMLFeatureInfo.FEATURETYPE featureType;

  private KMLFeatureInfo() {
  }

  public KMLFeatureInfo(KMLFeatureInfo.FEATURETYPE featureType, int id) {
    this.featureType = featureType;
    this.id = id;
  }

  public static KMLFeatureInfo fromJson(JsonParser jsonparser) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    KMLFeatureInfo kmlfeatureinfo = new KMLFeatureInfo();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if ("id".equals(s)) {
        kmlfeatureinfo.id = jsonparser.getIntValue();
      } else if ("type".equals(s)) {
        // A type label that fromString does not match leaves featureType null.
        kmlfeatureinfo.featureType = KMLFeatureInfo.FEATURETYPE.fromString(jsonparser.getText());
      } else {
        jsonparser.skipChildren();
      }
    }
    return kmlfeatureinfo;
  }

  public int getId() {
    return id;
  }

  public KMLFeatureInfo.FEATURETYPE getFeatureType() {
    return featureType;
  }

public enum FEATURETYPE {

  FOLDER("Folder"),
  GROUND_OVERLAY("GroundOverlay"),
  LINE("esriGeometryPolyline"),
  NETWORK_LINK("NetworkLink"),
  POINT("esriGeometryPoint"),
  POLYGON("esriGeometryPolygon"),
  SCREEN_OVERLAY("ScreenOverlay");

  private String label;

  private FEATURETYPE(String label) {
    this.label = label;
  }

  /**
   * Scans every constant in declaration order and returns the first whose label equals s exactly,
   * case included; "esriGeometryPoint" gives POINT, while "point" or null gives null.
   */
  public static FEATURETYPE fromString(String s) {
    Iterator iterator = EnumSet.allOf(FEATURETYPE.class).iterator();
    do {
      if (!iterator.hasNext()) {
        break;
      }
      FEATURETYPE kmlfeatureinfo$featuretype = (FEATURETYPE)iterator.next();
      if (kmlfeatureinfo$featuretype.label.equals(s)) {
        return kmlfeatureinfo$featuretype;
      }
    } while (true);
    return null;
  }
}
}
