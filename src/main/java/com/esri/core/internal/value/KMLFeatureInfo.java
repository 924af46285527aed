package com.esri.core.internal.value;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Identifies one KML feature by id and type. id stays -1 when the JSON has no "id" key.
 */
public class KMLFeatureInfo {

  int id = -1;

  KMLFeatureInfo$FEATURETYPE featureType;

  private KMLFeatureInfo() {
  }

  public KMLFeatureInfo(KMLFeatureInfo$FEATURETYPE featureType, int id) {
    this.featureType = featureType;
    this.id = id;
  }

  public static KMLFeatureInfo fromJson(JsonParser jsonparser) {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    // Returns null rather than throwing when the parser is not at an object start, so lists built
    // from these may hold null elements.
    KMLFeatureInfo kmlfeatureinfo = new KMLFeatureInfo();
    while (jsonparser.b() != JsonToken.END_OBJECT) {
      String s = jsonparser.h();
      jsonparser.b();
      if ("id".equals(s)) {
        kmlfeatureinfo.id = jsonparser.u();
      } else if ("type".equals(s)) {
        // An unrecognised type label leaves featureType null.
        kmlfeatureinfo.featureType = KMLFeatureInfo$FEATURETYPE.fromString(jsonparser.l());
      } else {
        jsonparser.d();
      }
    }
    return kmlfeatureinfo;
  }

  public int getId() {
    return id;
  }

  public KMLFeatureInfo$FEATURETYPE getFeatureType() {
    return featureType;
  }

}
