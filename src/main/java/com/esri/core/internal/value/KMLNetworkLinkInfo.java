/*
 * Reads a KML network link description from JSON into package-visible fields: the linked href, its
 * refresh and view-refresh settings, the query and view format strings, and display fields such as
 * name and visibility. fromJson matches each key, converts the value with the matching parser
 * getter, and skips unknown keys with their children; the getters return the stored values
 * unchanged.
 */
package com.esri.core.internal.value;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
public class KMLNetworkLinkInfo {

  String balloonStyleText;

  String name;

  /**
   * Stays -1 when the JSON has no "id", so an absent id reads as -1 rather than 0.
   */
  int id = -1;

  String viewFormat;

  String viewRefreshMode;

  String httpQuery;

  int refreshInterval;

  String refreshMode;

  /**
   * Kept as the raw integer, unlike the folder and overlay infos, which turn it into a boolean.
   */
  int visibility;

  int viewRefreshTime;

  /**
   * Stays -1 when the key is absent, while the other integer settings default to 0.
   */
  int viewBoundScale = -1;

  String href;

  KMLNetworkLinkInfo() {
  }

  public static KMLNetworkLinkInfo fromJson(JsonParser jsonparser) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    KMLNetworkLinkInfo kmlnetworklinkinfo = new KMLNetworkLinkInfo();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if ("balloonStyleText".equals(s)) {
        kmlnetworklinkinfo.balloonStyleText = jsonparser.getText();
      } else if ("href".equals(s)) {
        kmlnetworklinkinfo.href = jsonparser.getText();
      } else if ("id".equals(s)) {
        kmlnetworklinkinfo.id = jsonparser.getIntValue();
      } else if ("name".equals(s)) {
        kmlnetworklinkinfo.name = jsonparser.getText();
      } else if ("refreshInterval".equals(s)) {
        kmlnetworklinkinfo.refreshInterval = jsonparser.getIntValue();
      } else if ("refreshMode".equals(s)) {
        kmlnetworklinkinfo.refreshMode = jsonparser.getText();
      } else if ("viewRefreshMode".equals(s)) {
        kmlnetworklinkinfo.viewRefreshMode = jsonparser.getText();
      } else if ("viewRefreshTime".equals(s)) {
        kmlnetworklinkinfo.viewRefreshTime = jsonparser.getIntValue();
      } else if ("visibility".equals(s)) {
        kmlnetworklinkinfo.visibility = jsonparser.getIntValue();
      } else if ("viewBoundScale".equals(s)) {
        kmlnetworklinkinfo.viewBoundScale = jsonparser.getIntValue();
      } else if ("httpQuery".equals(s)) {
        kmlnetworklinkinfo.httpQuery = jsonparser.getText();
      } else if ("viewFormat".equals(s)) {
        String s1 = jsonparser.getText();
        // getText yields the text "null" for a JSON null token, so this maps that, and a string
        // value of "null", to a real null.
        if (s1 != null && s1.equals("null")) {
          s1 = null;
        }
        kmlnetworklinkinfo.viewFormat = s1;
      } else {
        jsonparser.skipChildren();
      }
    }
    return kmlnetworklinkinfo;
  }

  public int getViewBoundScale() {
    return this.viewBoundScale;
  }

  public String getBalloonStyleText() {
    return this.balloonStyleText;
  }

  public String getViewFormat() {
    return this.viewFormat;
  }

  public String getHref() {
    return this.href;
  }

  public String getHttpQuery() {
    return this.httpQuery;
  }

  public int getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public int getRefreshInterval() {
    return this.refreshInterval;
  }

  public String getRefreshMode() {
    return this.refreshMode;
  }

  public int getVisibility() {
    return this.visibility;
  }

  public String getViewRefreshMode() {
    return this.viewRefreshMode;
  }

  public int getViewRefreshTime() {
    return this.viewRefreshTime;
  }

}
