/*
 * Holds one feature's id, geometry and attribute values, along with the GeopackageFeatureTable it
 * belongs to. The package-private constructor copies the attributes into a synchronized,
 * insertion-ordered map and stores the geometry and table. The public constructors pass id -1 and
 * then call validateFeature to check the result against the table's schema. The getters read this
 * stored state, and the spatial reference and symbol are always null.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.Field;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * GeopackageFeature represents a GeoPackage feature, which is a geographic object stored
 * in a Geopackage file. A GeopackageFeature has an attribute table and a geometry.
 * GeopackageFeatures are read-only.
 * </p>
 */
public final class GeopackageFeature implements Feature {

	private long objectId;
	private Geometry geometry;
	protected final Map<String, Object> mAttributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
	private GeopackageFeatureTable table;

	GeopackageFeature(long objectID, Map<String, Object> attributes, Geometry geometry, GeopackageFeatureTable table)
	{
		objectId = objectID;

		// copy the incoming attributes before storing them
		if(attributes != null){
        	Map<String, Object> attribute = new HashMap<>();
        	for(String key:attributes.keySet()){
				attribute.put(key,attributes.get(key));
				// setAttributes runs once per key, and each call puts all entries copied so far,
				// so the map ends up holding every entry; an empty input map adds nothing.
				setAttributes(attribute);
            }
        } else {
        	setAttributes(attributes);
        }
		setGeometry(geometry);
		this.table = table;
	}

	public GeopackageFeature(Map<String, Object> attributes, GeopackageFeatureTable table) throws TableException {
		this(-1, attributes, null, table);
		// Validation runs after this(...) has stored the fields, so geometry here is the stored
		// field, which this constructor set to null; only the attribute names get checked.
		validateFeature(attributes, geometry, table);
	}

	public GeopackageFeature(Map<String, Object> attributes, Geometry geometry, GeopackageFeatureTable table)
			throws TableException {
		this(-1, attributes, geometry, table);
		validateFeature(attributes, geometry, table);
	}

	private void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	private void setAttributes(Map<String, Object> attr) {
		if (attr != null && attr.size() > 0)
			mAttributes.putAll(attr);
		else
			mAttributes.clear();
	}
	
	/**
	 * Throws TableException on the first attribute name that table.getField cannot find, or when
	 * the geometry type differs from the table's geometry type; a null map or null geometry skips
	 * that check.
	 */
	void validateFeature(Map<String, Object> attributes, Geometry geometry, GeopackageFeatureTable table) throws TableException
	{
		if (attributes != null) {
			for (String name : attributes.keySet()) {
				Field fld = table.getField(name);
				if (fld == null)
					throw new TableException(name + " not found in schema.");
			}
		}
		
		if (geometry != null && geometry.getType() != table.getGeometryType()) {
			throw new TableException("Geometry type of " + geometry.getType()
					+ " does not match table geometry type of " + table.getGeometryType() + ".");
		}
	}

	public Object getAttributeValue(Field field) {
		return mAttributes.get(field.getName());
	}

	@Override
	public Object getAttributeValue(String fieldName) {
		return mAttributes.get(fieldName);
	}

	@Override
	public Map<String, Object> getAttributes() {
		// Returns a new LinkedHashMap, so callers who edit the result do not change the stored
		// attributes.
		return mAttributes == null ? null : new LinkedHashMap<String, Object>(mAttributes);
	}

	@Override
	public Geometry getGeometry() {
		return geometry == null ? null : geometry;
	}

	@Override
	public long getId() {
		return objectId;
	}

	@Override
	public SpatialReference getSpatialReference() {
		return null;
	}

	@Override
	public Symbol getSymbol() {
		return null;
	}

	public FeatureTable getTable() {
		return table;
	}

	@Override
	public String toString() {
		return "GeopackageFeature [geometry=" + geometry + ", attributes=" + mAttributes + ", table=" + table
				+ ", oid=" + objectId + "]";
	}
}
