/*
 * Represents one row of a geodatabase table as a feature: an object id, an attribute map and a
 * geometry, tied to the table that owns it. The constructors drop attribute keys the table has no
 * field for. The public constructors then check the caller's original map and geometry against
 * that table's schema. Reads of attributes hand out copies, while the symbol comes from the table.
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

public class GeodatabaseFeature implements Feature {

    private Geometry geometry;
    /**
     * The map is final, so it is never null. The synchronized wrapper guards single calls on it.
     * LinkedHashMap keeps the order in which putAll delivered the entries.
     */
    protected final Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    /**
     * Features built through the public constructors carry -1 here.
     */
    private long objectId;
    private GeodatabaseFeatureTable table;

    /**
     * Schema lookups use the table parameter, because this.table is assigned only at the end. A
     * null map clears the attributes. An empty map skips the loop, leaving the attributes empty.
     */
    GeodatabaseFeature(long id, Map<String,Object> attribs, Geometry geom, GeodatabaseFeatureTable table){
        
        objectId = id;
        if(attribs != null) {
            // keep only the attributes that exist in the table schema
            Map<String,Object> tmp = new HashMap<String, Object>();
            for(String key : attribs.keySet()){
                if(table.getField(key)!= null){
                    tmp.put(key, attribs.get(key));
                }
                setAttributes(tmp);
            }
        } else {
            setAttributes(attribs);
        }
        
        setGeometry(geom);
        
        this.table = table;
    }
    
    /**
     * Constructs a feature with Attributes set to attributes.
     * @param attributes - Map of attribute values
     * @throws TableException - if any of the attributes keys are not in schema
     */
    public GeodatabaseFeature(Map<String, Object> attributes, GeodatabaseFeatureTable table) throws TableException {
       this(-1, attributes, null, table);
       // The geometry field is still null here, so validate checks only the attribute keys. It
       // sees the unfiltered map, so {NAME, FOO} with no FOO field throws "FOO not found in
       // schema." even though the constructor already dropped FOO.
       validate(attributes, geometry, table);
    }

    /**
     * Constructs a feature with Attributes set to attributes.
     * @param attributes - Map of attribute values
     * @param geom - Geometry object
     * @throws TableException - if any of the attributes keys are not in schema
     */
    public GeodatabaseFeature(Map<String, Object> attributes, Geometry geom, GeodatabaseFeatureTable table) throws TableException {
        this(-1, attributes, geom, table);
        validate(attributes, geom, table);
    }

    private void setGeometry(final Geometry mGeometry) {
        this.geometry = mGeometry;
    }

    /**
     * A null or empty map clears all attributes. Otherwise entries are merged in, and existing
     * keys not in the map are kept.
     */
    private void setAttributes(final Map<String, Object> mAttributes) {
        if (mAttributes != null && mAttributes.size() > 0) {
            attributes.putAll(mAttributes);
        } else {
            attributes.clear();
        }
    }

    /**
     * Throws on the first key the table has no field for. It also throws when a non-null
     * geometry's type differs from the table's geometry type. Null arguments skip their check.
     */
    void validate(Map<String, Object> mAttributes, Geometry mGeometry, GeodatabaseFeatureTable table) throws TableException {
        if (mAttributes != null) {
            for (String key : mAttributes.keySet()) {
                if (table.getField(key) == null) {
                    throw new TableException(key + " not found in schema.");
                }
            }
        }
        if (mGeometry != null) {
            if(mGeometry.getType() != table.getGeometryType()){
                throw new TableException("Geometry type of " + mGeometry.getType() + " does not match table geometry type of " + table.getGeometryType() + ".");
            }
        }

    }
    
    public Object getAttributeValue(Field field) {
        return attributes.get(field.getName());
    }

    @Override
    public Object getAttributeValue(String fieldName) {
        return attributes.get(fieldName);
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Returns a copy, so changes made by the caller do not reach this feature.
        return attributes == null ? null : new LinkedHashMap<String, Object>(attributes);
    }

    @Override
    public Geometry getGeometry() {
       // Returns the stored instance itself, not a copy.
       return geometry == null ? null : geometry;
    }

    @Override
    public long getId() {
        return objectId;
    }

    @Override
    public SpatialReference getSpatialReference() {
        // Always null; no spatial reference is kept on the feature.
        return null;
    }
    
    @Override
    public Symbol getSymbol() {
        // The owning table decides the symbol for each feature.
        return table.getFeatureSymbol(this);
    }

    public FeatureTable getTable(){
        return table;
    }
    
    @Override
    public String toString() {
        return "GeodatabaseFeature [geometry=" + geometry + ", attributes=" + attributes + ", table=" + table + ", oid=" + objectId + "]";
    }
    
}
