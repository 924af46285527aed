/*
 * Reads one KML folder description from JSON: its text fields, its place in the folder tree
 * through parent and child folder ids, the network link ids it holds, its visibility and the
 * feature infos inside it. fromJson walks the object key by key, hands each featureInfos element
 * to KMLFeatureInfo.fromJson, copies integer arrays into int[] fields, and skips unknown keys with
 * their children. After parsing, setVisibility is the only method that changes an instance.
 */
package com.esri.core.internal.value;

import java.util.ArrayList;
import java.util.List;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class KMLFolderInfo {

  private String description;

  private List<KMLFeatureInfo> featureInfos;

  private int id;

  private String name;

  /**
   * Defaults to 0 when the key is absent, since the field has no initializer.
   */
  private int parentFolderId;

  private String snippet;

  private int[] subFolderIds;
  
  private int[] networkLinkIds;

  private boolean visibility;

  KMLFolderInfo() {
  }

  public static KMLFolderInfo fromJson(JsonParser jsonparser) throws IOException {
    if (!GeometryJsonUtils.isStartObject(jsonparser)) {
      return null;
    }
    KMLFolderInfo kmlfolderinfo = new KMLFolderInfo();
    while (jsonparser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonparser.getCurrentName();
      jsonparser.nextToken();
      if ("description".equals(s)) {
        kmlfolderinfo.description = jsonparser.getText();
      } else if ("featureInfos".equals(s)) {
        // The list is created as soon as the key is seen, so a non-array value still yields an
        // empty list rather than null.
        kmlfolderinfo.featureInfos = new ArrayList<KMLFeatureInfo>();
        if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
          do {
            if (jsonparser.nextToken() == JsonToken.END_ARRAY) {
              break;
            }
            // Whatever KMLFeatureInfo.fromJson returns is added, so an element that is not an
            // object adds null to the list.
            KMLFeatureInfo kmlfeatureinfo = KMLFeatureInfo.fromJson(jsonparser);
            kmlfolderinfo.featureInfos.add(kmlfeatureinfo);
          } while (true);
        } else {
          jsonparser.skipChildren();
        }
      } else if ("id".equals(s)) {
        kmlfolderinfo.id = jsonparser.getIntValue();
      } else if ("parentFolderId".equals(s)) {
        kmlfolderinfo.parentFolderId = jsonparser.getIntValue();
      } else if ("snippet".equals(s)) {
        kmlfolderinfo.snippet = jsonparser.getText();
      } else if ("subFolderIds".equals(s)) {
        if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Integer> arraylist = new ArrayList<Integer>();
          do {
            if (jsonparser.nextToken() == JsonToken.END_ARRAY) {
              break;
            }
            arraylist.add(Integer.valueOf(jsonparser.getIntValue()));
          } while (true);
          // An empty array leaves subFolderIds null instead of a zero-length array; [3, 7] becomes
          // int[]{3, 7}.
          if (arraylist.size() > 0) {
            kmlfolderinfo.subFolderIds = new int[arraylist.size()];
            for (int i = 0; i < arraylist.size(); i++) {
              kmlfolderinfo.subFolderIds[i] = arraylist.get(i).intValue();
            }
          }
        } else {
          jsonparser.skipChildren();
        }
      } else if("networkLinkIds".equals(s) || "networklLinkIds".equals(s)) {
        if (jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<Integer> arraylist = new ArrayList<Integer>();
            do {
              if (jsonparser.nextToken() == JsonToken.END_ARRAY) {
                break;
              }
              arraylist.add(Integer.valueOf(jsonparser.getIntValue()));
            } while (true);
            if (arraylist.size() > 0) {
              kmlfolderinfo.networkLinkIds = new int[arraylist.size()];
              for (int i = 0; i < arraylist.size(); i++) {
                kmlfolderinfo.networkLinkIds[i] = arraylist.get(i).intValue();
              }
            }
          } else {
            jsonparser.skipChildren();
          }

      } else if ("name".equals(s)) {
        kmlfolderinfo.name = jsonparser.getText();
      } else if ("visibility".equals(s)) {
        // Any positive number counts as visible, so 1 and 2 give true while 0 and negatives give
        // false.
        kmlfolderinfo.visibility = jsonparser.getIntValue() > 0;
      } else {
        jsonparser.skipChildren();
      }
    }
    return kmlfolderinfo;
  }

  public String getDescription() {
    return this.description;
  }

  /**
   * Changes only this in-memory flag; nothing is written back to JSON.
   */
  public void setVisibility(boolean isVisible) {
    this.visibility = isVisible;
  }

  public List<KMLFeatureInfo> getFeatureInfos() {
    return featureInfos;
  }

  public int getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public int getParentFolderId() {
    return this.parentFolderId;
  }

  public String getSnippet() {
    return this.snippet;
  }

  public int[] getSubFolderIds() {
    return subFolderIds;
  }

  public boolean isVisibility() {
    return visibility;
  }
}
