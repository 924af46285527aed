package com.esri.core.tasks.ags.query;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;

/**
 * Wrapper whose accessors all delegate to one RelatedRecordsParameters instance, created once and
 * never replaced.
 */
public class RelationshipQuery {

	private final RelatedRecordsParameters _params;

	public RelationshipQuery() {
		_params = new RelatedRecordsParameters();
	}

	/**
	 * Returns an SQL 92 WHERE clause to apply as a filter on the feature query.
	 * 
	 * @return SQL 92 WHERE clause to apply as a filter on the feature query.
	 */
	public String getDefintionExpression() {
		return _params.getDefinitionExpression();
	}

	/**
	 * Returns the maximum allowable offset in screen pixels. The maximum allowable offset of a given geometry 
	 * specified in {@link #setObjectIds(int[])} is used to create a cache to enhance query results.
	 * 
	 * @return The maximum allowable offset in screen pixels.
	 */
	public double getMaxAllowableOffset() {
		return _params.getMaxAllowableOffset();
	}

	/**
	 * Returns the list of feature object IDs to query.
	 * 
	 * @return List of feature object IDs to query.
	 */
	public long[] getObjectIds() {
		return _params.getObjectIds();
	}

	/**
	 * Returns a list of field names to be included in the returned resultset. To request geometry, 
	 * set {@link #isReturnGeometry()} to true. You can also specify the wildcard "*" as the value of this property.
	 * 
	 * @return	A list of field names to be included in the returned resultset.
	 */
	public String[] getOutFields() {
		return _params.getOutFields();
	}

	/**
	 * Returns the spatial reference of the output geometry / bounding box. If outSpatialReference is not 
	 * specified, the geometry is returned in the spatial reference of the map.
	 * 
	 * @return Gets the spatial reference of the output geometry / bounding box.
	 */
	public SpatialReference getOutSpatialReference() {
		return _params.getOutSpatialReference();
	}

	/**
	 * Returns the object containing all parameters exposed by this query
	 * 
	 * @return RelatedRecordsParameters object used in the query
	 */
	RelatedRecordsParameters getParams() {
		return _params;
	}

	/**
	 * Returns the relation ID relationship to traverse for this query.
	 * 
	 * @return The relation ID relationship to traverse for this query.
	 */
	public int getRelationshipId() {
		return _params.getRelationshipId();
	}

	/**
	 * Checks if the output geometry is the geometry of the layer.
	 * 
	 * @return True if the output geometry is the geometry of the layer.
	 */
	public boolean isReturnGeometry() {
		return _params.isReturnGeometry();
	}

	/**
	 * Sets an SQL 92 WHERE clause to apply as a filter on the feature query.
	 * 
	 * @param defExpr SQL 92 WHERE clause to apply as a filter on the feature query.
	 */
	public void setDefinitionExpression(String defExpr) {
		_params.setDefinitionExpression(defExpr);
	}

	/**
	 * Maximum allowable offset in screen pixels. The maximum allowable offset of a given geometry 
	 * specified in {@link #setObjectIds(int[])} is used to create a cache to enhance query results. You can specify the maximum allowable offset 
	 * in screen pixels or leave 0 if the maximum allowable offset of a geometry is not required.
	 * @param maxAllowableOffset	Maximum allowable offset in screen pixels.
	 */
	public void setMaxAllowableOffset(double maxAllowableOffset) {
		_params.setMaxAllowableOffset(maxAllowableOffset);
	}

	/**
	 * The list of feature object IDs to query.
	 * @param objIds	List of feature object IDs to query.
	 * @deprecated Use setObjectIds(long[]) instead.
	 * 
	 * @see #setObjectIds(long[])	
	 */
	@Deprecated
	public void setObjectIds(int[] objIds) {
		// A null or empty array leaves the previously set ids unchanged. setObjectIds(long[])
		// instead stores whatever it is given, including null.
		if (objIds != null && objIds.length > 0) {
			long[] out = new long[objIds.length];
			for (int i = 0; i < objIds.length; i++) {
				// Widening int to long is exact, so every id keeps its value.
				out[i] = objIds[i];
			}
			_params.setObjectIds(out);
		}
	}
	
	/**
	 * The list of feature object IDs to query.
	 * @param objIds	List of feature object IDs to query.
	 */	
	public void setObjectIds(long[] objIds) {
		_params.setObjectIds(objIds);
	}

	/**
	 * A list of field names to be included in the returned resultset. To request geometry, 
	 * set {@link #setReturnGeometry(boolean)} to true. You can also specify the wildcard "*" as the value of this property.
	 * 
	 * @param outFields		A list of field names to be included in the returned resultset.
	 */
	public void setOutFields(String[] outFields) {
		_params.setOutFields(outFields);
	}

	/**
	 * Sets the spatial reference of the output geometry / bounding box. If outSpatialReference is not 
	 * specified, the geometry is returned in the spatial reference of the map.
	 * 
	 * @param outSR		The spatial reference of the output geometry / bounding box.
	 */
	public void setOutSpatialReference(SpatialReference outSR) {
		_params.setOutSpatialReference(outSR);
	}

	/**
	 * Sets relation ID relationship to traverse for this query.
	 * 
	 * @param ID the relationship ID
	 */
	public void setRelationshipId(int ID) {
		_params.setRelationshipId(ID);
	}

	/**
	 * Sets the flag for whether the output geometry should match the geometry of the layer.
	 * 
	 * @param returnGeom <code>true</code> if the output geometry is geometry of the layer; otherwise <code>false</code>.
	 */
	public void setReturnGeometry(boolean returnGeom) {
		_params.setReturnGeometry(returnGeom);
	}
}
