/*
 * A read-only Feature built from one element of a query reply's "features" or "relatedRecords"
 * array. fromJson reads one JSON object into an id, attributes and a geometry. The spatial
 * reference and object id field name come from the caller, which reads them from the enclosing
 * reply. There are no setters, so each value is fixed at construction.
 */
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Default implementation of {@link Feature} returned from ArcGIS Server Query.
 */
public class QueryFeature implements Feature {

  /**
   * -1 is kept when no object id could be found for the feature.
   */
  private long id = -1;
  private Map<String, Object> attributes;
  private Geometry geometry;
  private SpatialReference spatialReference;

  public QueryFeature(long id, Map<String, Object> attributes, Geometry geometry, SpatialReference spatialReference) {
    this.id = id;
    this.attributes = attributes;
    this.geometry = geometry;
    this.spatialReference = spatialReference;
  }

  /**
   * Expects the parser on the feature's opening brace and stops on its closing brace, which leaves
   * the caller's array loop ready for the next element. The id is read from the attribute named by
   * oidfname, so a null name or a missing attribute leaves it at -1.
   */
  public static QueryFeature fromJson(JsonParser jp, SpatialReference sr, String oidfname) throws IOException {
    Geometry geom = null;
    long id = -1;
    Map<String, Object> attributes = null;

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldname = jp.getCurrentName();
      jp.nextToken();
      if ("geometry".equals(fieldname)) {
        geom = GeometryJsonUtils.readMapGeometry(jp).getGeometry();
      } else if ("attributes".equals(fieldname)) {
        // A LinkedHashMap keeps the attributes in the order the server lists them.
        attributes = new LinkedHashMap<String, Object>();
        GeometryJsonUtils.readAttributes(jp, attributes);
        if (oidfname != null) {
          Object oid = attributes.get(oidfname);
          if (oid != null) {
            id = (Integer) oid;
          }
        }

      } else {
        jp.skipChildren();
      }
    }

    return new QueryFeature(id, attributes, geom, sr);
  }

  @Override
  public Object getAttributeValue(String key) {
    // Features made without attributes, such as ids-only entries, return null here instead of
    // failing.
    return attributes == null ? null : attributes.get(key);
  }

  @Override
  public Map<String, Object> getAttributes() {
    return attributes;
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  @Override
  public Symbol getSymbol() {
    // Always null; a query feature carries no symbol.
    return null;
  }

}
