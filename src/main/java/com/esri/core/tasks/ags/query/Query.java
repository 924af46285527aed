package com.esri.core.tasks.ags.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.map.TimeExtent;
import com.esri.core.tasks.SpatialRelationship;

import java.util.Map;

/**
 * The Query class contains properties that are input to the task method used 
 * to query the database which is referenced by the specified map service.
 * 
 */
public class Query {

	/**
	 * Every getter and setter delegates to this object. equals, hashCode, getParams and
	 * toInternalFormat expose or compare it directly.
	 */
	ServiceQueryParams _params;

	public Query() {
		_params = new ServiceQueryParams();
	}

	/**
	 * Two queries are equal exactly when their ServiceQueryParams are equal, so equality depends
	 * on that class's equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Query other = (Query) obj;
		if (_params == null) {
			if (other._params != null)
				return false;
		} else if (!_params.equals(other._params))
			return false;
		return true;
	}

	/**
	 * The geometry to apply as the spatial filter. The Geometry object
	 * structure is as follows:
	 * <pre>
	 *   If the Geometry is {@link Envelope}, the structure of the geometry 
	 *   is as follows:
	 *   { 
	 *     "xmin": Minimum x-coordinate of the Geometry, 
	 *     "ymin": Minimum y-coordinate of the Geometry,
	 *     "xmax": Maximum x-coordinate of the Geometry, 
	 *     "ymax": Maximum y-coordinate of the Geometry
	 *   }
	 *   
	 *   If the Geometry is {@link Point}, the structure of the geometry is 
	 *   as follows:
	 *   { "x": x-coordinate, 
	 *     "y": y-coordinate 
   	 *   }
   	 *   
   	 *   If the Geometry is {@link Polygon}, the structure of the geometry 
   	 *   is as follows:
   	 *   { 
   	 *     "rings": [Array of Arrays of Points, which form the rings of 
   	 *     the Geometry object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
   	 *   
   	 *   If the Geometry is {@link Polyline}, the structure of the geometry 
   	 *   is as follows:
   	 *   { 
   	 *     "paths": [Array of Arrays of Points, which form the paths of 
   	 *     the Geometry object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
   	 *   
   	 *   If the Geometry is {@link MultiPoint}, the structure of the 
   	 *   geometry is as follows:
   	 *   { 
   	 *     "points": [Array of Arrays of Points, which form the points of 
   	 *     the MultiPoint object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
	 * </pre>
	 * @return Geometry to apply as the spatial filter.
	 */
	public Geometry getGeometry() {
		return _params.getGeometry();
	}

	/**
	 * The names of the attributes to group by.
	 * @return Names of the attributes to group by.
	 */
	public String[] getGroupByFieldsForStatistics() {
		return _params.getGroupByFieldsForStatistics();
	}

	/**
	 * The spatial reference of the input geometry.
	 * @return Spatial reference of the input geometry.
	 */
	public SpatialReference getInSpatialReference() {
		return _params.getInSpatialReference();
	}

	/**
	 * Maximum allowable offset in screen pixels. The maximum allowable offset 
	 * of a given geometry specified in the Geometry attribute is used to 
	 * create a cache to enhance query results. You can specify the maximum 
	 * allowable offset in screen pixels or leave 0 if the maximum allowable 
	 * offset of a geometry is not required.
	 * @return Maximum allowable offset in screen pixels.
	 */
	public double getMaxAllowableOffset() {
		return _params.getMaxAllowableOffset();
	}

	/**
	 * The maximum number of features to return for the query.
	 * @return Maximum number of features to return for the query.
	 */
	public int getMaxFeatures() {
		return _params.getMaxFeatures();
	}

	/**
	 * The list of feature object IDs to query.
	 * 
	 * @return List of feature object IDs to query.
	 * @deprecated Use getObjectIdsInLong() instead.
	 * 
	 * @see #getObjectIdsInLong()
	 */
	@Deprecated 
	public int[] getObjectIds() {
		// Each id is narrowed from long to int. A null or empty id list gives an empty array,
		// never null.
		return convertTointArray(getObjectIdsInLong());
	}

	/**
	 * The list of feature object IDs to query.
	 * 
	 * @return List of feature object IDs to query.
	 */
	public long[] getObjectIdsInLong() {
		return _params.getObjectIds();
	}

	/**
	 * Get list of fields that indicate the sorting priority.
	 * @return Fields that indicate the sorting priority.
	 */
	public Map<String, OrderByFields> getOrderByFields() {
		return _params.getOrderByFields();
	}

	/**
	 * A list of field names to be included in the returned resultset.  This 
	 * list is a comma delimited list of field names. If you specify the 
	 * shape field in the list of fields, it is ignored. To request 
	 * geometry, set returnGeometry to true.<br><br> 
	 * You can also specify the wildcard "*" as the value of this property.
	 * @return A list of field names to be included in the returned resultset
	 */
	public String[] getOutFields() {
		return _params.getOutFields();
	}

	/**
	 * The spatial reference of the output geometry.
	 * @return Spatial reference of the output geometry.
	 */
	public SpatialReference getOutSpatialReference() {
		return _params.getOutSpatialReference();
	}
	
	/**
	 * The array of {@link OutStatistics}.
	 * @return Array of {@link OutStatistics}.
	 */
	public OutStatistics[] getOutStatistics() {
		return _params.getAgsOutStatistics();
	}

	/**
	 * Package-private so QueryTask can pass the parameters to the internal query task without a
	 * copy.
	 */
	ServiceQueryParams getParams() {
		return _params;
	}

	/**
	 * The spatial relationship to be applied to the geometryParam
	 * ISpatialRelationship spatialRel parameter.
	 * @return Spatial relationship to be applied to the geometryParam 
	 * ISpatialRelationship spatialRel parameter.
	 */
	public SpatialRelationship getSpatialRelationship() {
		return _params.getSpatialRelationship();
	}

	/**
	 * The text to use when querying a locator service.
	 * @return Text to use when querying a locator service.
	 */
	public String getText() {
		return _params.getText();
	}

	/**
	 * The time instant or the time extent when quering a time-enabled service.
	 * 
	 * @return time instant or the time extent that the Query will be used with
	 */
	public TimeExtent getTimeExtent() {
		return _params.getTimeExtent();
	}

	/**
	 * The WHERE clause to query the map service.
	 * @return WHERE clause to query the map service.
	 */
	public String getWhere() {
		return _params.getWhere();
	}

	/**
	 * Consistent with equals: it hashes only _params.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_params == null) ? 0 : _params.hashCode());
		return result;
	}

	/**
	 * Indicates if the geometry of the feature(s) returned with the features 
	 * that will be returned is the geometry of the layer.
	 * @return <code>true</code> if the geometry of the feature(s) returned with 
	 * the features that will be returned is the geometry of the layer, 
	 * <code>false<code> otherwise.
	 */
	public boolean isReturnGeometry() {
		return _params.isReturnGeometry();
	}

	/**
	 * Indicates if the query result should only contain the ids of the features
	 * that satisfy the query.
	 * @return <code>true</code> if the query result only contains the ids of the features
	 * that satisfy the query.
	 */
	public boolean isReturnIdsOnly() {
		return _params.isReturnIdsOnly();
	}

	/**
	 * The geometry to apply as the spatial filter. The Geometry object
	 * structure is as follows:
	 * <pre>
	 *   If the Geometry is {@link Envelope}, the structure of the geometry 
	 *   is as follows:
	 *   { 
	 *     "xmin": Minimum x-coordinate of the Geometry, 
	 *     "ymin": Minimum y-coordinate of the Geometry,
	 *     "xmax": Maximum x-coordinate of the Geometry, 
	 *     "ymax": Maximum y-coordinate of the Geometry
	 *   }
	 *   
	 *   If the Geometry is {@link Point}, the structure of the geometry is 
	 *   as follows:
	 *   { "x": x-coordinate, 
	 *     "y": y-coordinate 
   	 *   }
   	 *   
   	 *   If the Geometry is {@link Polygon}, the structure of the geometry 
   	 *   is as follows:
   	 *   { 
   	 *     "rings": [Array of Arrays of Points, which form the rings of 
   	 *     the Geometry object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
   	 *   
   	 *   If the Geometry is {@link Polyline}, the structure of the geometry 
   	 *   is as follows:
   	 *   { 
   	 *     "paths": [Array of Arrays of Points, which form the paths of 
   	 *     the Geometry object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
   	 *   
   	 *   If the Geometry is {@link MultiPoint}, the structure of the 
   	 *   geometry is as follows:
   	 *   { 
   	 *     "points": [Array of Arrays of Points, which form the points of 
   	 *     the MultiPoint object],
   	 *     "spatialReference": {
   	 *       "wkid": WKID of the SpatialReference object
   	 *     }
   	 *   }
	 * </pre>
	 * @param geometry The geometry to apply as the spatial filter.
	 */
	public void setGeometry(Geometry geometry) {
		_params.setGeometry(geometry);
	}

	/**
	 * The names of the fields to group the statistics results by.
	 * @param statisticsfields Names of the fields to group the statistics 
	 * results by.
	 */
	public void setGroupByFieldsForStatistics(String[] statisticsfields) {
		_params.setGroupByFieldsForStatistics(statisticsfields);
	}

	/**
	 * The spatial reference of the input geometry.&nbsp;For best results, 
	 * set this value to the spatial reference of the map.
	 * @param inSpatialReference Spatial reference of the input geometry.
	 */
	public void setInSpatialReference(SpatialReference inSpatialReference) {
		_params.setInSpatialReference(inSpatialReference);
	}

	/**
	 * Maximum allowable offset in screen pixels. The maximum allowable offset 
	 * of a given geometry specified in the Geometry attribute is used to 
	 * create a cache to enhance query results. You can specify the maximum 
	 * allowable offset in screen pixels or leave 0 if the maximum allowable 
	 * offset of a geometry is not required.
	 * @param maxAllowableOffset Maximum allowable offset in screen pixels.
	 */
	public void setMaxAllowableOffset(double maxAllowableOffset) {
		_params.setMaxAllowableOffset(maxAllowableOffset);
	}

	/**
	 * The maximum number of features to return for the query.
	 * @param maxFeatures Maximum number of features to return for the query.
	 */
	public void setMaxFeatures(int maxFeatures) {
		_params.setMaxFeatures(maxFeatures);
	}
	
	/**
	 * The list of feature object IDs to query.
	 * 
	 * @param objectIds List of feature object IDs to query.
	 * @deprecated Use setObjectIds(long[]) instead.
	 * 
	 * @see #setObjectIds(long[])
	 */
	@Deprecated 
	public void setObjectIds(int[] objectIds) {	
		// A null or empty int array is stored as an empty long array, whereas setObjectIds(long[])
		// stores null as given.
		_params.setObjectIds(convertToLongArray(objectIds));
	}

	/**
	 * The list of feature object IDs to query.
	 * 
	 * @param objectIds List of feature object IDs to query.
	 */
	public void setObjectIds(long[] objectIds) {
		_params.setObjectIds(objectIds);
	}

	/**
	 * Field names and sorting order. 
	 * @param orderByFields Field names and sorting order. 
	 */
	public void setOrderByFields(Map<String, OrderByFields> orderByFields) {
		_params.setOrderByFields(orderByFields);
	}

	/**
	 * A list of field names to be included in the returned resultset.  This 
	 * list is a comma delimited list of field names. If you specify the 
	 * shape field in the list of fields, it is ignored. To request 
	 * geometry, set returnGeometry to true.<br><br> 
	 * You can also specify the wildcard "*" as the value of this property.
	 * @param outFields A list of field names to be included in the returned
	 * resultset.
	 */
	public void setOutFields(String[] outFields) {
		_params.setOutFields(outFields);
	}

	/**
	 * The spatial reference of the output geometry.
	 * @param outSpatialReference Spatial reference of the output geometry.
	 */
	public void setOutSpatialReference(SpatialReference outSpatialReference) {
		_params.setOutSpatialReference(outSpatialReference);	
	}
	
	/**
	 * Set array of {@link OutStatistics}.
	 * @param outStatistics Array of {@link OutStatistics}.
	 */	
	public void setOutStatistics(OutStatistics[] outStatistics) {
		_params.setOutStatistics(outStatistics);
	}

	/**
	 * The spatial relationship to be applied to the geometryParam 
	 * ISpatialRelationship spatialRel parameter.
	 * @param spatialRelationship Spatial relationship to be applied to the  
	 * geometryParam ISpatialRelationship spatialRel parameter.
	 */
	public void setSpatialRelationship(SpatialRelationship spatialRelationship) {
		_params.setSpatialRelationship(spatialRelationship);
	}

	/**
	 * The text to use when querying a locator service.
	 * @param text Text to use when querying a locator service.
	 */
	public void setText(String text) {
		_params.setText(text);
	}
	
	/**
	 * The time instant or the time extent when quering a time-enabled service. 
	 * @param timeExtent the time instant or the time extent
	 */
	public void setTimeExtent(TimeExtent timeExtent) {
		_params.setTimeExtent(timeExtent);		
	}

	/**
	 * Specifies if the query result should contain the geometry of the feature(s)
	 * that satisfy the query.
	 * @param returnGeometry <code>true</code> if the query result should contain 
	 * the geometry of the feature(s) that satisfy the query, <code>false</code> otherwise.
	 */
	public void setReturnGeometry(boolean returnGeometry) {
		_params.setReturnGeometry(returnGeometry);
	}
	

	
   /**
	* Specifies if the query result should only contain the ids of the features
	* that satisfy the query.
	* @param returnIdsOnly <code>true</code> if the query result should only contain the ids of the 
	* features that satisfy the query, <code>false</code> otherwise.
	*/
	public void setReturnIdsOnly(boolean returnIdsOnly) {
		_params.setReturnIdsOnly(returnIdsOnly);
	}

	/**
	 * The WHERE clause to query the map service.
	 * @param where WHERE clause to query the map service.
	 */
	public void setWhere(String where) {
		_params.setWhere(where);
	}
	
	/**
	 * Returns the same ServiceQueryParams instance, so changes made through it show up in this
	 * Query and the reverse.
	 */
	public Object toInternalFormat() {
		return _params;
	}

	/**
	 * Widening int to long keeps every value exactly. The result always has the input's length, or
	 * length 0 for null input.
	 */
	private long[] convertToLongArray(int[] input) {
		long[] out;
		if (input != null && input.length > 0) {
			out = new long[input.length];
			for (int i = 0; i < input.length; i++) {
				out[i] = input[i];
			}
		} else out = new long[0];
		
		return out;
	}

	/**
	 * The (int) cast keeps only the low 32 bits, so 4294967297L becomes 1 and 2147483648L becomes
	 * -2147483648.
	 */
	private int[] convertTointArray(long[] input) {
		int[] out;
		if (input != null && input.length > 0) {
			out = new int[input.length];
			for (int i = 0; i < input.length; i++) {
				out[i] = (int)input[i];
			}
		} else out = new int[0];
		
		return out;
	}
}
