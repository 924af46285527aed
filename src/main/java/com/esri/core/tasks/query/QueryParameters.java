package com.esri.core.tasks.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.tasks.SpatialRelationship;

import java.util.Map;

/**
 * Public wrapper around a ServiceQueryParams. Every getter and setter delegates to it, so this
 * class holds no query state of its own.
 */
public class QueryParameters {

  private ServiceQueryParams _params;

  /**
   * Each instance creates its own ServiceQueryParams, so two QueryParameters never share settings.
   */
  public QueryParameters() {
    _params = new ServiceQueryParams();
  }
  
  /**
   * Reads the value stored by setGeodatabaseVersion.
   */
  public String getGeodatabaseVersion() {
    return _params.getGeodatabaseVersion();
  }

  /**
   * Returns the input geometry for the query.
   *
   * @return the input geometry for the query
   */
  public Geometry getGeometry() {
    return _params.getGeometry();
  }

  /**
   * Returns the field names or aliases to group by when querying for
   * statistics.
   */
  public String[] getGroupByFieldsForStatistics() {
    return _params.getGroupByFieldsForStatistics();
  }

  public SpatialReference getInSpatialReference() {
    return _params.getInSpatialReference();
  }

  /**
   * Returns the allowable offset which can be used to generalize
   * returned feature geometries.
   */
  public double getMaxAllowableOffset() {
    return _params.getMaxAllowableOffset();
  }

  /**
   * Gets the maximum number of features to return.  
   *
   * @return the maximum number of features to return.
   */
  public int getMaxFeatures() {
    return _params.getMaxFeatures();
  }

  /**
   * Reads the array stored by setObjectIds.
   */
  public long[] getObjectIds() {
    return _params.getObjectIds();
  }

  public String[] getOutFields() {
    return _params.getOutFields();
  }

  /**
   * Gets the spatial reference of the returned geometries.
   *
   * @return the spatial reference of the returned geometries
   */
  public SpatialReference getOutSpatialReference() {
    return _params.getOutSpatialReference();
  }
  
  /**
   * Returns the statistics to use for calculating the returned
   * statistics information.
   */
  public OutStatistics[] getOutStatistics() {
    return _params.getOutStatistics();
  }

  /**
   * Package-private so QueryTask can pass this wrapped instance itself to the query task. Settings
   * changed afterwards are made on that same instance.
   */
  ServiceQueryParams getParams() {
    return _params;
  }

  /**
   * Gets the spatial relationship to be applied to the input geometry
   * while performing the query.
   *
   * @return the spatial relationship to be applied to the input geometry.
   */
  public SpatialRelationship getSpatialRelationship() {
    return _params.getSpatialRelationship();
  }
  
  /**
   * Gets the search text specified for the query. 
   * 
   * @return the search text
   */
  public String getText() {
    return _params.getText();
  }
  
  /**
   * Reads the clause stored by setWhere.
   */
  public String getWhere() {
    return _params.getWhere();
  }

  /**
   * Returns {@code true} if Geometry should be returned
   * with the query.
   * 
   * @return {@code true} if Geometry should be returned
   * with the query.
   */
  public boolean isReturnGeometry() {
    return _params.isReturnGeometry();
  }

  /**
   * Returns {@code true} if only ObjectIds should be
   * returned with the query.
   * 
   * @return {@code true} if only ObjectIds should be
   * returned with the query.
   */
  public boolean isReturnIdsOnly() {
    return _params.isReturnIdsOnly();
  }

  /**
   * Returns {@code true} if M values should be returned in
   * the geometry with the query.
   * 
   * @return {@code true} if M values should be returned in
   * the geometry with the query.
   */
  public boolean isReturnM() {
    return _params.isReturnM();
  }
  
  /**
   * Returns {@code true} if Z values should be returned in
   * the geometry with the query.
   * 
   * @return {@code true} if Z values should be returned in
   * the geometry with the query.
   */
  public boolean isReturnZ() {
    return _params.isReturnZ();
  }

  /**
   * Passed through as given. No check is made here, and null is not rejected.
   */
  public void setGeodatabaseVersion(String geodatabaseVersion) {
    _params.setGeodatabaseVersion(geodatabaseVersion);
  }
  
  /**
   * Sets the input geometry for the query.  This geometry is
   * then related to the data source using the specified
   * {@link SpatialRelationship}
   *
   * @param geometry the input geometry for the query.
   */
  public void setGeometry(Geometry geometry) {
    _params.setGeometry(geometry);
  }
  
  /**
   * Sets the field names or aliases to group by when querying for
   * statistics.
   */
  public void setGroupByFieldsForStatistics(String[] fields) {
    _params.setGroupByFieldsForStatistics(fields);
  }

  /**
   * Passed through as given. Nothing here checks it against the output spatial reference or the
   * geometry.
   */
  public void setInSpatialReference(SpatialReference inSpatialReference) {
    _params.setInSpatialReference(inSpatialReference);
  }

  /**
   * Sets the allowable offset which can be used to generalize
   * returned feature geometries.
   */
  public void setMaxAllowableOffset(double maxAllowableOffset) {
    _params.setMaxAllowableOffset(maxAllowableOffset);
  }

  /**
   * Sets the maximum number of features to return.  
   *
   * @param maxFeatures the maximum number of features to return.
   */
  public void setMaxFeatures(int maxFeatures) {
    // No range check is made here. Zero or negative values reach the wrapped parameters unchanged.
    _params.setMaxFeatures(maxFeatures);
  }

  /**
   * Passed through as given. Null and duplicate ids are not checked here.
   */
  public void setObjectIds(long[] objectIds) {
    _params.setObjectIds(objectIds);
  }

  /**
   * Sets the fields to order by and which order to sort them by. 
   * 
   * @param fields a Map of field names and the order to sort them by.
   */
  public void setOrderByFields(Map<String, Order> fields) {
    // Each key is a field name and each value its sort direction. No getter exists here, so the
    // value can only be read through the wrapped parameters.
    _params.setOrderByFields(fields);
  }

  /**
   * Sets the names of the fields to be included in the returned
   * resultset.
   * @param outFields the names of the fields to be included in
   * the returned resultset.
   */
  public void setOutFields(String[] outFields) {
    _params.setOutFields(outFields);
  }

  /**
   * Sets the spatial reference of the returned geometries.
   *
   * @param outSpatialReference the spatial reference of the returned geometries.
   */
  public void setOutSpatialReference(SpatialReference outSpatialReference) {
    _params.setOutSpatialReference(outSpatialReference);
  }
  
  /**
   * Sets the statistics to use for calculating the returned
   * statistics information.
   */
  public void setOutStatistics(OutStatistics[] outStatistics) {
    // Entries are handed on unchanged. Serializing an entry with no part set gives null, see
    // OutStatistics.isEmpty.
    _params.setOutStatistics(outStatistics);
  }

  /**
   * Sets if Geometry should be returned
   * with the query.
   * 
   * @param returnGeometry value indicating if Geometry should be returned.
   */
  public void setReturnGeometry(boolean returnGeometry) {
    _params.setReturnGeometry(returnGeometry);
  }

  /**
   * Sets if only ObjectIds should be returned with the query.
   * 
   * @param returnIdsOnly value indicating if only ObjectIds should be returned.
   */
  public void setReturnIdsOnly(boolean returnIdsOnly) {
    _params.setReturnIdsOnly(returnIdsOnly);
  }

  /**
   * Sets if M values should be returned in the geometry
   * with the query.
   * 
   * @param returnM value indicating if M values should be returned
   * in the geometry.
   */
  public void setReturnM(boolean returnM) {
    _params.setReturnM(returnM);
  }

  /**
   * Sets if Z values should be returned in the geometry
   * with the query.
   * 
   * @param returnZ value indicating if Z values should be returned
   * in the geometry.
   */
  public void setReturnZ(boolean returnZ) {
    _params.setReturnZ(returnZ);
  }

  /**
   * Sets the spatial relationship to be applied to the input geometry
   * while performing the query.
   *
   * @param spatialRelationship the spatial relationship to be applied to
   * the input geometry.
   */
  public void setSpatialRelationship(SpatialRelationship spatialRelationship) {
    _params.setSpatialRelationship(spatialRelationship);
  }

  /**
   * Sets the search text for the query. 
   * 
   * @param text the text search string.
   */
  public void setText(String text) {
    _params.setText(text);
  }

  /**
   * The clause is passed through as a plain string, and nothing here validates it.
   */
  public void setWhere(String where) {
    _params.setWhere(where);
  }

  /**
   * Serialization is done entirely by the wrapped parameters. The method name differs in case from
   * OutStatistics.toJson.
   */
  public String toJSON() {
    return _params.toJson();
  }

}
