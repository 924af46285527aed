package com.esri.core.tasks.ags.find;

import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Result information for a search.
 * 
 */
public class FindResult {

  /**
   * @return A deserialized <code>FindResult</code>, or null if the parser is
   *         not at the start of an object.
   */
  public static FindResult fromJson(JsonParser jp) throws IOException {

    // Returns null if the parser is not at an object start. Otherwise it reads up to the
    // END_OBJECT that closes this object.
    if (GeometryJsonUtils.isStartObject( jp )) {
      FindResult fr = new FindResult();
      // Each branch must leave the parser after the full value of its key, nested objects
      // included. Otherwise the END_OBJECT test and the next key would be read from inside that
      // value.
      while ( jp.nextToken() != JsonToken.END_OBJECT) {
        String key = jp.getCurrentName();
        jp.nextToken();

        // For a repeated key, the later value overwrites the earlier one.
        if ("layerId".equals( key )) {
          // Defaults to 0 when the key is absent, so a missing layerId cannot be told apart from
          // layer 0.
          fr._layerId = jp.getIntValue();
          continue;
        }

        if ("layerName".equals( key )) {
          fr._layerName = jp.getText();
          continue;
        }

        if ("displayFieldName".equals( key )) {
          fr._displayFieldName = jp.getText();
          continue;
        }

        if ("foundFieldName".equals( key )) {
          fr._foundFieldName = jp.getText();
          continue;
        }

        if ("value".equals( key )) {
          fr._value = jp.getText();
          continue;
        }

        if ("attributes".equals( key )) {
          // A new map is created only when the key appears. Without it getAttributes() returns
          // null, and a repeated key replaces the earlier map.
          fr._attributes = new HashMap<String, Object>();
          GeometryJsonUtils.readAttributes( jp, fr._attributes );
          continue;
        }

        if ("geometryType".equals( key )) {
          String strType = jp.getText();
          // The type is stored as converted. It is not checked against the "geometry" value read
          // separately below.
          Geometry.Type geoType = GeometryJsonUtils.esriTypeToGeometryType( strType );
          fr._geometryType = geoType;
          continue;
        }

        if ("geometry".equals( key )) {
          // Left null when the key is absent, for example when the find ran without returning
          // geometry.
          fr._geometry = GeometryJsonUtils.readGeometry( jp );
          continue;
        }

        jp.skipChildren(); // skips the value of an unknown field
      }
      return fr;
    }
    return null;
  }

  /**
   * These are set only inside fromJson; the class has no setters. A FindResult built with new has
   * 0 and null everywhere.
   */
  private int _layerId;
  private String _layerName;
  private String _displayFieldName;
  private String _foundFieldName;
  private String _value;

  private Map<String, Object> _attributes;
  private Geometry.Type _geometryType;

  private Geometry _geometry;

  /**
   * Returns a list of all attributes for that feature. The format is a map
   * strings of key and value pair. No geometry in attributes.
   * 
   * @return a list of all attributes for that feature.
   */
  public Map<String, Object> getAttributes() {
    return _attributes;
  }

  /**
   * Returns the field within the attributes of this result object that
   * should be used from a display perspective.
   * 
   * @return The field within the attributes of this result object that
   * should be used from a display perspective. 
   */
  public String getDisplayFieldName() {
    return _displayFieldName;
  }

  /**
   * Returns the field that contained the matched value.
   * <p>
   * This is useful, for example, when querying for multiple fields in a map
   * service.
   * 
   * @return the field that contained the matched value.
   */
  public String getFoundFieldName() {
    return _foundFieldName;
  }

  /**
   * Returns the geometry for that feature.
   * 
   * @return the geometry for that feature.
   */
  public Geometry getGeometry() {
    return _geometry;
  }

  /**
   * Returns the geometry type of the feature.
   * 
   * @return the geometry type of the feature.
   */
  public Geometry.Type getGeometryType() {
    return _geometryType;
  }

  /**
   * Returns the layer Id that the feature found at.
   * 
   * @return The layer Id that the feature found at.
   */
  public int getLayerId() {
    return _layerId;
  }

  /**
   * Returns the layer name.
   * 
   * @return The layer name.
   */
  public String getLayerName() {
    return _layerName;
  }

  /**
   * Returns the feature value that contained the matched string.
   * <p>
   * For field values, this is the field value; otherwise it's the value in
   * the display field.
   * 
   * @return The feature value that contained the matched string.
   */
  public String getValue() {
    return _value;
  }

  @Override
  public String toString() {

    // Includes the full attribute map and geometry, so the string grows with the feature.
    return "FindResult [_layerId=" + _layerId + ", _layerName=" + _layerName
        + ", _displayFieldName=" + _displayFieldName + ", _foundFieldName="
        + _foundFieldName + ", _value=" + _value + ", _attributes="
        + _attributes + ", _geometryType=" + _geometryType + ", _geometry="
        + _geometry + "]";
  }
}
