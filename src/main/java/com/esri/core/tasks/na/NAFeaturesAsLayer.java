package com.esri.core.tasks.na;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.SpatialFilter;
import com.esri.core.tasks.SpatialRelationship;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Network analysis features given as a layer, optionally narrowed by a where clause
 * and a spatial filter.
 */
public class NAFeaturesAsLayer implements NAFeatures {

	/**
	 * Must be set before toJson(), which throws when it is null. An empty name is accepted.
	 */
	private String layerName = null;
	private String where = null;
	private SpatialFilter spatialFilter = null;
	
	private Boolean doNotLocateOnRestrictedElements = null;
	
	/**
	 * Creates a NAFeaturesAsLayer.
	 */
	public NAFeaturesAsLayer() {
	}
	
	/**
	 * Creates a NAFeaturesAsLayer with a defined layer name.
	 * @param layerName String The layer name to add the feature.
	 */
	public NAFeaturesAsLayer(String layerName) {
		this.layerName = layerName;
	}
	
	/**
	 * Creates a NAFeaturesAsLayer with a defined layer name and a spatial filter used to query
	 * this feature.
	 * @param layerName String The layer name to add the feature.
	 * @param spatialFilter SpatialFilter The spatial filter used to query this feature.
	 */
	public NAFeaturesAsLayer(String layerName, SpatialFilter spatialFilter) {
		this.layerName = layerName;
		this.spatialFilter = spatialFilter;
	}
	
	/**
	 * Creates a NAFeaturesAsLayer with a defined layer name and a where clause
	 * to add the feature.
	 * @param layerName String The layer name to add the feature.
	 * @param where String The where clause to add the feature.
	 */
	public NAFeaturesAsLayer(String layerName, String where) {
		this.layerName = layerName;
		this.where = where;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NAFeaturesAsLayer other = (NAFeaturesAsLayer) obj;
		if (doNotLocateOnRestrictedElements != other.doNotLocateOnRestrictedElements)
			return false;
		if (layerName == null) {
			if (other.layerName != null)
				return false;
		} else if (!layerName.equals(other.layerName))
			return false;
		if (spatialFilter == null) {
			if (other.spatialFilter != null)
				return false;
		} else if (!spatialFilter.equals(other.spatialFilter))
			return false;
		if (where == null) {
			if (other.where != null)
				return false;
		} else if (!where.equals(other.where))
			return false;
		return true;
	}

	/**
	 * Retrieves the layer name.
	 * @return String The layer name.
	 */
	public String getLayerName() {
		return layerName;
	}
	
	/**
	 * Retrieves the spatial filter used to query this feature.
	 * @return SpatialFilter The spatial filter.
	 */
	public SpatialFilter getSpatialFilter() {
		return spatialFilter;
	}

	/**
	 * Retrieves the where clause to add the feature.
	 * @return String The where clause.
	 */
	public String getWhere() {
		return where;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((doNotLocateOnRestrictedElements == null) ? 0 : doNotLocateOnRestrictedElements.hashCode());
		result = prime * result + ((layerName == null) ? 0 : layerName.hashCode());
		result = prime * result + ((spatialFilter == null) ? 0 : spatialFilter.hashCode());
		result = prime * result + ((where == null) ? 0 : where.hashCode());
		return result;
	}

	/**
	 * Retrieves the status of the "doNotLocateOnRestrictedElements" parameter. If this parameter
	 * is set to true, stops are not to be located on restricted elements.
	 * @return Boolean The parameter value, or null if it is not set.
	 */
	public Boolean isDoNotLocateOnRestrictedElements() {
		return doNotLocateOnRestrictedElements;
	}

	/**
	 * Sets the "doNotLocateOnRestrictedElements" parameter. If this parameter is set to true,
	 * stops are not to be located on restricted elements.
	 * @param doNotLocateOnRestrictedElements Boolean If set to true,
	 * stops are not located on restricted elements.
	 */
	public void setDoNotLocateOnRestrictedElements( Boolean doNotLocateOnRestrictedElements) {
		this.doNotLocateOnRestrictedElements = doNotLocateOnRestrictedElements;
	}

	/**
	 * Sets the layer name to be used.
	 * @param layerName String The layer name.
	 */
	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}

	/**
	 * Sets the spatial filter used to query this feature.
	 * @param spatialFilter SpatialFilter A spatial filter used to query this feature.
	 */
	public void setSpatialFilter(SpatialFilter spatialFilter) {
		this.spatialFilter = spatialFilter;
	}

	/**
	 * Sets the where clause to add this feature.
	 * @param where String The where clause to add this feature.
	 */
	public void setWhere(String where) {
		this.where = where;
	}

	@Override
	public String toJson() throws IOException {
		String json = null;
		
		StringWriter writer = new StringWriter();
		JsonGenerator json_writer = GeometryJsonUtils.createGenerator(writer);
		json_writer.writeStartObject();
		json_writer.writeStringField("type", "layer");
		
		// This check runs after the generator has been started.
		if(layerName == null) {
			throw new IllegalArgumentException("Must specify layer name for route features");
		}
		
		json_writer.writeStringField("layerName", layerName);
		
		// Only a null clause is omitted. An empty string is still written.
		if(where != null) {
			json_writer.writeStringField("where", where);
		}
        
		// The filter contributes only when it has a geometry. spatialRel is written only together
		// with the geometry.
		if(spatialFilter != null) {
			Geometry geom = spatialFilter.getGeometry();
			if(geom != null) {
				SpatialRelationship spatialRelation = spatialFilter.getSpatialRelationship();
				
				try {
					// The geometry is converted without a spatial reference.
					json_writer.writeStringField("geometry", GeometryEngine.geometryToJson(null, geom));
					if(spatialRelation != null)
						json_writer.writeStringField("spatialRel", spatialRelation.toString());
				} catch (Exception e) {
					// The exception is printed and not rethrown, and the remaining fields are
					// still written.
					e.printStackTrace();
				}
			}
		}
		
		// Written only when set. Null leaves the field out.
		if(doNotLocateOnRestrictedElements != null) {
			json_writer.writeStringField("doNotLocateOnRestrictedElements", doNotLocateOnRestrictedElements.toString());
		}
		
		json_writer.writeEndObject();
		json_writer.close();
		
		json = writer.toString();		
		
		return json;
	}
}
