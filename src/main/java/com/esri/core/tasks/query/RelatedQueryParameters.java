/*
 * Holds the settings for a related-records query by passing each getter and setter through to a
 * single RelatedRecordsParameters object created in the constructor. No value is stored in this
 * class itself. QueryTask.executeRelationshipQuery hands the wrapped object to RelatedRecordsTask
 * through getParams, and toJSON serializes it.
 */
package com.esri.core.tasks.query;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;

public class RelatedQueryParameters {

  /**
   * Protected, so subclasses can read and replace the wrapped object directly.
   */
  protected RelatedRecordsParameters _params;

  public RelatedQueryParameters() {
    _params = new RelatedRecordsParameters();
  }

  /**
   * Reads the value written by setDefinitionExpression.
   */
  public String getDefintionExpression() {
    return _params.getDefinitionExpression();
  }

  public String getGeodatabaseVersion() {
    return _params.getGeodatabaseVersion();
  }

  public double getMaxAllowableOffset() {
    return _params.getMaxAllowableOffset();
  }

  public long[] getObjectIds() {
    return _params.getObjectIds();
  }

  public String[] getOutFields() {
    return _params.getOutFields();
  }

  public SpatialReference getOutSpatialReference() {
    return _params.getOutSpatialReference();
  }

  /**
   * Package-private, so code outside this package cannot reach the wrapped object through this
   * class.
   */
  RelatedRecordsParameters getParams() {
    return _params;
  }

  public int getRelationshipId() {
    return _params.getRelationshipId();
  }

  public boolean isReturnGeometry() {
    return _params.isReturnGeometry();
  }

  public boolean isReturnM() {
    return _params.isReturnM();
  }

  public boolean isReturnZ() {
    return _params.isReturnZ();
  }

  public void setDefinitionExpression(String defintionExpression) {
    _params.setDefinitionExpression(defintionExpression);
  }

  public void setGeodatabaseVersion(String geodatabaseVersion) {
    _params.setGeodatabaseVersion(geodatabaseVersion);
  }

  public void setMaxAllowableOffset(double maxAllowableOffset) {
    _params.setMaxAllowableOffset(maxAllowableOffset);
  }

  public void setObjectIds(long[] objectIds) {
    _params.setObjectIds(objectIds);
  }

  public void setOutFields(String[] outFields) {
    _params.setOutFields(outFields);
  }

  public void setOutSpatialReference(SpatialReference outSpatialReference) {
    _params.setOutSpatialReference(outSpatialReference);
  }

  public void setRelationshipId(int relationshipId) {
    _params.setRelationshipId(relationshipId);
  }

  public void setReturnGeometry(boolean returnGeometry) {
    _params.setReturnGeometry(returnGeometry);
  }

  public void setReturnM(boolean returnM) {
    _params.setReturnM(returnM);
  }

  public void setReturnZ(boolean returnZ) {
    _params.setReturnZ(returnZ);
  }

  /**
   * Delegates to the wrapped object's toJson, so the output reflects every setter called so far.
   */
  public String toJSON() {
    return _params.toJson();
  }
}
