/*
 * Reads a KML ground overlay description from JSON: its texts, image href, id, rotation,
 * visibility and the extent it covers. The extent object is parsed inline rather than through a
 * geometry helper. Its four bounds go into a new Envelope, and its spatial reference goes into a
 * separate field. Other keys at either level are skipped together with their children.
 */
package com.esri.core.internal.value;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
public class KMLGroundOverlayInfo {

  private String balloonStyleText;

  private String description;

  /**
   * Filled from the nested "spatialReference" key inside "extent", not from a top-level key.
   */
  private SpatialReference spatialReference;

  private Envelope extent;

  private String href;

  private int id;

  private String name;

  private String snippet;

  private float rotation;

  private boolean visibility;

  KMLGroundOverlayInfo() {
  }

  public static KMLGroundOverlayInfo fromJson(JsonParser jsonparser) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    KMLGroundOverlayInfo kmlgroundoverlayinfo = new KMLGroundOverlayInfo();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if ("balloonStyleText".equals(s)) {
        kmlgroundoverlayinfo.balloonStyleText = jsonparser.getText();
      } else if ("description".equals(s)) {
        kmlgroundoverlayinfo.description = jsonparser.getText();
      } else if ("extent".equals(s)) {
        if (GeometryJsonUtils.isStartObject(jsonparser)) {
          // Bounds missing from the JSON keep the values the new Envelope starts with, and the
          // envelope is stored even if no bound key appears.
          Envelope envelope = new Envelope();
          do {
            if (jsonparser.nextToken() == JsonToken.END_OBJECT) {
              break;
            }
            String s1 = jsonparser.getCurrentName();
            jsonparser.nextToken();
            if ("spatialReference".equals(s1)) {
              // The spatial reference is stored on the overlay, and the envelope is left without
              // one.
              kmlgroundoverlayinfo.spatialReference = SpatialReference.fromJson(jsonparser);
            } else if ("xmax".equals(s1)) {
              envelope.setXMax(jsonparser.getDoubleValue());
            } else if ("xmin".equals(s1)) {
              envelope.setXMin(jsonparser.getDoubleValue());
            } else if ("ymax".equals(s1)) {
              envelope.setYMax(jsonparser.getDoubleValue());
            } else if ("ymin".equals(s1)) {
              envelope.setYMin(jsonparser.getDoubleValue());
            } else {
              jsonparser.skipChildren();
            }
          } while (true);
          kmlgroundoverlayinfo.extent = envelope;
        } else {
          // A non-object extent is skipped, leaving both extent and spatialReference null.
          jsonparser.skipChildren();
        }
      } else if ("href".equals(s)) {
        kmlgroundoverlayinfo.href = jsonparser.getText();
      } else if ("id".equals(s)) {
        kmlgroundoverlayinfo.id = jsonparser.getIntValue();
      } else if ("name".equals(s)) {
        kmlgroundoverlayinfo.name = jsonparser.getText();
      } else if ("rotation".equals(s)) {
        kmlgroundoverlayinfo.rotation = jsonparser.getFloatValue();
      } else if ("snippet".equals(s)) {
        // A JSON null leaves snippet null; without this check, getText would return the token's
        // text, the string "null".
        if (jsonparser.getCurrentToken() != JsonToken.VALUE_NULL) {
          kmlgroundoverlayinfo.snippet = jsonparser.getText();
        }
      } else if ("visibility".equals(s)) {
        // Any positive number counts as visible; 0 or a negative gives false.
        kmlgroundoverlayinfo.visibility = jsonparser.getIntValue() > 0;
      } else {
        jsonparser.skipChildren();
      }
    }
    return kmlgroundoverlayinfo;
  }

  public String getBalloonStyleText() {
    return this.balloonStyleText;
  }

  public String getDescription() {
    return this.description;
  }

  public SpatialReference getSpatialReference() {
    return this.spatialReference;
  }

  public Envelope getExtent() {
    return this.extent;
  }

  public String getHref() {
    return this.href;
  }

  public int getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public float getRotation() {
    return this.rotation;
  }

  public boolean isVisibility() {
    return this.visibility;
  }
}
