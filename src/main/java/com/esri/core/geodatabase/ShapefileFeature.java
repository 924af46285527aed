package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.Field;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.TableException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Defines a feature in a shapefile.
 *
 */
public class ShapefileFeature implements Feature {

	// attribute map
	private Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

	// geometry of this feature
	private Geometry geometry;

	private long id;

	private ShapefileFeatureTable table;

	/**
	 * Copies the given map's entries, so later changes to the caller's map do not reach this
	 * feature. A null map leaves the feature with no attributes. No validation happens here; the
	 * public constructors validate after delegating.
	 */
	ShapefileFeature(final long oid, final Map<String, Object> attributeMap, final Geometry geometry, final ShapefileFeatureTable table) {
		
		this.id = oid;
		if (attributeMap != null) {
			Map<String, Object> attrs = new HashMap<String, Object>();
			
			for (String key : attributeMap.keySet()) {
				attrs.put(key, attributeMap.get(key));
				
				this.setAttributes(attrs);
			}
		} else {
			this.setAttributes(attributeMap);
		}

		this.setGeometry(geometry);

		this.table = table;
	}

	/**
	 * Creates a new feature with the given attributes and no geometry.
	 * 
	 * @param attributes
	 *            Feature attributes
	 * @param table
	 *            Feature table
	 * @throws TableException
	 */
	public ShapefileFeature(Map<String, Object> attributes,
			ShapefileFeatureTable table) throws TableException {
		// Callers' features get id -1, since no row exists for them yet.
		this(-1, attributes, null, table);

		// Runs after construction so an invalid attribute key throws before the caller gets the
		// object. Geometry is null here, so only attribute keys are checked.
		this.validate(attributes, this.geometry, table);
	}

	/**
	 * Creates a new feature with specified attribute values.
	 * 
	 * @param attributes
	 *            Feature attributes
	 * @param geometry
	 *            Feature geometry
	 * @param table
	 *            Feature table
	 * @throws TableException
	 */
	public ShapefileFeature(Map<String, Object> attributes, Geometry geometry,
			ShapefileFeatureTable table) throws TableException {
		this(-1, attributes, geometry, table);

		this.validate(attributes, geometry, table);		
	}

	private void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	/**
	 * Merges into the existing synchronized map. A null or empty map clears it instead.
	 */
	private void setAttributes(Map<String, Object> attributes) {
		
		if (attributes != null && attributes.size() > 0) {
			this.attributes.putAll(attributes);
		} else {
			this.attributes.clear();
		}
	}

	/**
	 * Every attribute key must match a table field, compared ignoring case by getField. A non-null
	 * geometry must have exactly the table's geometry type. The table must be non-null whenever
	 * attributes or geometry are given.
	 */
	void validate(Map<String, Object> attributes, Geometry geometry,
			ShapefileFeatureTable table) throws TableException {
		if (attributes != null) {
			for (String key : attributes.keySet()) {
				Field field = table.getField(key);
				if (field == null) {
					throw new TableException(key + " not found in schema.");
				}
			}
		}

		if (geometry != null) {
			if (geometry.getType() != table.getGeometryType()) {
				throw new TableException("Geometry type of "
						+ geometry.getType()
						+ " does not match table geometry type of "
						+ table.getGeometryType() + ".");
			}
		}
	}

	/**
	 * Returns the attribute value of this feature.
	 * 
	 * @param name
	 *            Name of the field to get the value for
	 * @return Attribute value, or null if there is none for the name
	 */
	@Override
	public Object getAttributeValue(final String name) {
		return (attributes == null) ? null : attributes.get(name);
	}

	/**
	 * Returns the feature attributes map.
	 * 
	 * @return Feature attributes
	 */
	@Override
	public Map<String, Object> getAttributes() {
		// Returns a copy, so changes made by the caller never reach this feature.
		return (attributes == null) ? null : new LinkedHashMap<String,Object>(
				attributes);
	}

	@Override
	public Geometry getGeometry() {
		return geometry;
	}

	/**
	 * Returns the feature object id.
	 * 
	 * @return Feature id
	 */
	@Override
	public long getId() {
		return id;
	}

	@Override
	public SpatialReference getSpatialReference() {
		// Shapefile features carry no spatial reference or symbol of their own.
		return null;
	}

	@Override
	public Symbol getSymbol() {
		return null;
	}

	@Override
	public String toString()
	{
		return "ShapefileFeature [geometry=" + geometry + ", attributes=" + attributes
				+ ", table=" + table + ", oid=" + id + "]";
	}
}
