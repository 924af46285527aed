package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

public class FeatureUtil {
	/**
	 * 
	 * @param featureset
	 *            The FeatureSet instance that contains the graphics that will
	 *            be mapped
	 * @param fieldName
	 *            The field name used to map each graphic
	 * @return A Map instance containing the features mapped to the integer
	 *         field
	 */
	public static final Map<Integer, Graphic> getGraphicMap(
			FeatureSet featureset, String fieldName) {
		// The result is never null. A null set or no graphics give an empty map, and null graphics
		// are skipped.
		Map<Integer, Graphic> map = new HashMap<Integer, Graphic>();
		if (featureset != null) {
			Graphic[] graphics = featureset.getGraphics();
			if (graphics != null) {
				Integer counter = new Integer(0);
				for (Graphic graphic : graphics) {
					if (graphic != null) {

						if (fieldName != null) {
							// use the key from the graphic
							counter = (Integer) graphic
									.getAttributeValue(fieldName);
							map.put(counter, graphic);
						} else {
							// otherwise use a counter starting at 0
							map.put(new Integer(counter++), graphic);
						}
					}
				}
			}
		}
		return map;
	}
	/**
	 * Create a Graphic instance.
	 * 
	 * @param uid - the unique Id
	 * @param geometry - the Geometry that the Graphic represents.
	 * @param symbol - the Symbol used to display the Graphic
	 * @param attributes - a Map containing the attributes that are used to populate the
	 * information in the default info template (if Map is not null).
	 * @return the new Graphic instance
	 */
	public static final Graphic newGraphic(int uid, Geometry geometry,
			Symbol symbol, Map<String, Object> attributes) {
		return new Graphic(uid, geometry, symbol, attributes);
	}

  /**
   * Create a Graphic instance.
   * 
   * @param uid
   *          - the unique Id
   * @param geometry
   *          - the Geometry that the Graphic represents.
   * @param symbol
   *          - the Symbol used to display the Graphic
   * @param attributes
   *          - a Map containing the attributes that are used to populate the
   *          information in the default info template (if Map is not null).
   * @return the new Graphic instance
   */
  public static final Graphic newGraphic(int uid, Geometry geometry,
      Symbol symbol, Map<String, Object> attributes, int layerId) {
    return new Graphic(uid, geometry, symbol, attributes, layerId);
  }
	
	/**
	 * Update the geometryType of a FeatureSet.
	 * 
	 * @param featureSet
	 *            - the featureSet to update
	 * @param geometryType
	 *            - the new geometry type
	 */
	public static final void updateFeatureSetGeometryType(
			FeatureSet featureSet, Geometry.Type geometryType) {
		if (featureSet != null) {
			// Public route to the package-private setter. A null set is ignored.
			featureSet.setGeometryType(geometryType);
		}
	}

}
