package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.symbol.Symbol;

import java.util.Map;

/**
 * The Feature that is contained within the layers.
 * 
 */
public interface Feature {
  /** id of the feature */
  public long getId();

  /**
   * Retrieves the attribute value at the given name or null if the attribute is
   * not in the feature.
   * 
   * @param name the attribute name
   * @return the attribute value
   */
  public Object getAttributeValue(String name);

  /**
   * Returns the attributes of this feature as a map.
   * 
   * @return null if feature does not have attributes
   */
  public Map<String, Object> getAttributes();

  /**
   * Returns the geometry of this feature.
   * 
   * @return null if feature does not have a geometry
   */
  public Geometry getGeometry();

  /**
   * Retrieves the Spatial Reference at the native spatial reference.
   * 
   * @return the spatial reference
   */
  public SpatialReference getSpatialReference();

  /**
   * Retrieves the Symbol for this Feature.
   * 
   * @return the symbol
   */
  public Symbol getSymbol();
}
