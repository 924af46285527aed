/*
 * Builds the form parameters for an applyEdits request. generateRequestParams writes f=json first.
 * It then serializes added and updated features to JSON arrays through featuresToJson, turns
 * deleted ids into a comma list through idsToString, and adds the geodatabase version when one is
 * set. Every feature is serialized with the shared spatialReference field, so that field must be
 * set before generateRequestParams is called. A parameter whose source array or version is null is
 * left out of the map.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;

import java.util.LinkedHashMap;
import java.util.Map;

import java.io.IOException;
public class ApplyEditsInput extends ActionInput{
  private static final long serialVersionUID = 1L;
  public Feature[] adds;
  public long[] deletes;
  public Feature[] updates;
  /**
   * Only the updates array honours this flag; adds are always serialized with geometry because
   * generateRequestParams passes true for them.
   */
  public boolean includeGeometry = true;
  private String gdbVersion = null;
  SpatialReference spatialReference;
  
  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  /**
   * Joins the ids with commas and drops negative ones. For example {5, -1, 7} gives "5,7". An
   * empty array, or one with only negative ids, gives an empty string that is still sent.
   */
  String idsToString(long[] ids){
    StringBuilder idsString = new StringBuilder();
    boolean first = true;
    for(long id:ids){
      if(id >= 0){
        if(first){
          first = false;
          idsString.append(id);
        }else{
          idsString.append(',').append(id);
        }
      }
    }
    return idsString.toString();
  }

  /**
   * Skips null features and features for which featureToJson returns null. The first flag only
   * flips after an entry is written, so commas appear only between written entries and all-null
   * input gives "[]".
   */
  String featuresToJson (Feature[] features, boolean includeGeometry) throws IOException {

    StringBuilder sb = new StringBuilder();
    sb.append('[');
    boolean first = true;
    for (Feature g: features) {
      if (g == null)
        continue;
      if (first) {
        String featureStr = GeometryJsonUtils.featureToJson(g, spatialReference, includeGeometry);
        if (featureStr != null) {
          sb.append(featureStr);
          first = false;
        }
      } else {
        String featureStr = GeometryJsonUtils.featureToJson(g, spatialReference, includeGeometry);
        if (featureStr != null) {
          sb.append(',').append(featureStr);
        }
      }
    }
    return sb.append(']').toString();
  }

  public void setSpatialReference(SpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  public void setGdbVersion(String gdbVersion) {
    this.gdbVersion = gdbVersion;
  }
  
  public String getGdbVersion() {
    return gdbVersion;
  }

  @Override
  public Map<String, String> generateRequestParams() throws IOException {

    // A LinkedHashMap keeps insertion order, so f is always the first parameter written.
    Map<String, String> requestParams = new LinkedHashMap<String, String>();

    requestParams.put("f", "json");

    if (adds != null)
      requestParams.put("adds", featuresToJson(adds, true));

    if (deletes != null) {
      requestParams.put("deletes", idsToString(deletes));
    }

    if (updates != null) {
      requestParams.put("updates", featuresToJson(updates, includeGeometry));
    }

    if (gdbVersion != null) {
      requestParams.put("gdbVersion", gdbVersion);
    }


    return requestParams;
  }

  @Override
  public boolean validate() {
    return true;
  }
}
