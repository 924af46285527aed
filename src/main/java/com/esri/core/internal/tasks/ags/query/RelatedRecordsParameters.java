/*
 * Holds the inputs of a related records query and writes them out in two forms:
 * generateRequestParams produces the REST request parameters used by the related records tasks,
 * and toJson produces a compact JSON object holding a subset of them. fromRelatedQueryParameters
 * copies a public RelatedQueryParameters into this internal form. Unset values use sentinels
 * (null, -1 or NaN) that both writers treat as absent, so only values a caller set are sent, apart
 * from returnGeometry in the request parameters.
 */
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.util.LinkedHashMap;
import java.util.Map;

public class RelatedRecordsParameters extends ActionInput {

  private static final long serialVersionUID = 1L;

  public RelatedRecordsParameters() {
  }

  protected long[] objectIds = null;
  /**
   * -1 means no relationship is chosen; any value of 0 or more is sent.
   */
  protected int relationshipId = -1;
  protected String[] outFields = null;
  /**
   * NaN means unset. A plain 0 would be sent, so NaN is the only value that keeps this parameter
   * out of the request.
   */
  double maxAllowableOffset = Double.NaN;
  SpatialReference outSpatialReference = null;
  protected boolean returnGeometry = true;
  protected String definitionExpression = null;
  boolean returnM = false;
  boolean returnZ = false;
  private String geodatabaseVersion = null;

  /**
   * Returns null for null input; otherwise it copies all ten values one to one through the
   * setters.
   */
  public static RelatedRecordsParameters fromRelatedQueryParameters(RelatedQueryParameters relatedQueryParams) {
    if (relatedQueryParams == null) {
      return null;
    }

    RelatedRecordsParameters params = new RelatedRecordsParameters();
    params.setDefinitionExpression(relatedQueryParams.getDefintionExpression());
    params.setGeodatabaseVersion(relatedQueryParams.getGeodatabaseVersion());
    params.setMaxAllowableOffset(relatedQueryParams.getMaxAllowableOffset());
    params.setObjectIds(relatedQueryParams.getObjectIds());
    params.setOutFields(relatedQueryParams.getOutFields());
    params.setOutSpatialReference(relatedQueryParams.getOutSpatialReference());
    params.setRelationshipId(relatedQueryParams.getRelationshipId());
    params.setReturnGeometry(relatedQueryParams.isReturnGeometry());
    params.setReturnZ(relatedQueryParams.isReturnZ());
    params.setReturnM(relatedQueryParams.isReturnM());
    return params;
  }

  public void setMaxAllowableOffset(double maxAllowableOffset) {
    this.maxAllowableOffset = maxAllowableOffset;
  }

  public void setRelationshipId(int relationshipId) {
    this.relationshipId = relationshipId;
  }

  public void setOutSpatialReference(SpatialReference sr) {
    this.outSpatialReference = sr;
  }

  public void setDefinitionExpression(String definitionExpression) {
    this.definitionExpression = definitionExpression;
  }

  public void setReturnGeometry(boolean returnGeometry) {
    this.returnGeometry = returnGeometry;
  }

  public void setObjectIds(long[] objectIds) {
    this.objectIds = objectIds;
  }

  public void setOutFields(String[] outFields) {
    this.outFields = outFields;
  }

  public long[] getObjectIds() {
    return this.objectIds;
  }

  public int getRelationshipId() {
    return this.relationshipId;
  }

  public void setGeodatabaseVersion(String geodatabaseVersion) {
    this.geodatabaseVersion = geodatabaseVersion;
  }

  public void setReturnM(boolean returnM) {
    this.returnM = returnM;
  }

  public void setReturnZ(boolean returnZ) {
    this.returnZ = returnZ;
  }

  public String[] getOutFields() {
    return this.outFields;
  }

  public double getMaxAllowableOffset() {
    return this.maxAllowableOffset;
  }

  public SpatialReference getOutSpatialReference() {
    return this.outSpatialReference;
  }

  public boolean isReturnGeometry() {
    return this.returnGeometry;
  }

  public String getDefinitionExpression() {
    return this.definitionExpression;
  }

  @Override
  public Map<String, String> generateRequestParams() {

    // A LinkedHashMap keeps the parameters in insertion order, so iterating it yields them in the
    // order they are added below.
    Map<String, String> requestParams = new LinkedHashMap<String, String>();

    if (this.objectIds != null && this.objectIds.length > 0) {
      // The ids are joined by ArrayUtils.join with a comma separator into one value; a null or
      // empty array leaves the key out.
      requestParams.put("objectIds", ArrayUtils.join(this.objectIds, ","));
    }

    if (this.outFields != null && this.outFields.length > 0) {
      requestParams.put("outFields", ArrayUtils.join(this.outFields, ","));
    }

    if (this.relationshipId > -1) {
      requestParams.put("relationshipId", Integer.toString(this.relationshipId));
    }

    // Always sent, unlike the optional values around it, so the default true is stated explicitly.
    requestParams.put("returnGeometry", Boolean.toString(this.returnGeometry));

    if (!Double.isNaN(this.maxAllowableOffset)) {
      requestParams.put("maxAllowableOffset", Double.toString(this.maxAllowableOffset));
    }

    if (this.outSpatialReference != null) {
      // Only the numeric id of the spatial reference, from getID, goes into the request.
      requestParams.put("outSR", Integer.toString(this.outSpatialReference.getID()));
    }

    // An expression made only of whitespace counts as absent; a real expression is sent untrimmed.
    if (this.definitionExpression != null && this.definitionExpression.trim().length() > 0) {
      requestParams.put("definitionExpression", this.definitionExpression);
    }

    // Only null and empty are skipped here; unlike the expression check above, a blank-only value
    // is not trimmed away.
    if (this.geodatabaseVersion != null && this.geodatabaseVersion.length() > 0) {
      requestParams.put("gdbVersion", this.geodatabaseVersion);
    }

    return requestParams;
  }

  @Override
  public boolean validate() {
    // Always true; no combination of values is rejected before sending.
    return true;
  }

  public boolean isReturnM() {
    return returnM;
  }

  public boolean isReturnZ() {
    return returnZ;
  }

  public String getGeodatabaseVersion() {
    return geodatabaseVersion;
  }

  public String toJson() {

    StringBuilder json_parameters_buf = new StringBuilder();

    json_parameters_buf.append("{");

    if (this.objectIds != null && this.objectIds.length > 0) {
      json_parameters_buf.append(",\"objectIds\":\"" + ArrayUtils.join(this.objectIds, ",") + "\"");
    }

    if (this.outFields != null && this.outFields.length > 0) {
      json_parameters_buf.append(",\"outFields\":\"" + ArrayUtils.join(this.outFields, ",") + "\"");
    }

    if (this.relationshipId > -1) {
      json_parameters_buf.append(",\"relationshipId\":" + Integer.toString(this.relationshipId));
    }

    if (!this.returnGeometry) {
      json_parameters_buf.append(",\"returnGeometry\":false");
    }

    if (this.definitionExpression != null && this.definitionExpression.trim().length() > 0) {
      // escape backslashes and quotes so the expression stays a single JSON string
      json_parameters_buf.append(",\"where\":\""
          + this.definitionExpression.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }

    json_parameters_buf.append("}");

    // replace first occurrence of ',' with an empty string
    if (json_parameters_buf.length() > 2) {
      // For example, with relationshipId 2 and returnGeometry false the buffer holds
      // {,"relationshipId":2,"returnGeometry":false}, and deleting index 1 gives
      // {"relationshipId":2,"returnGeometry":false}. With nothing set it is just {}, of length 2,
      // and nothing is removed.
      json_parameters_buf.delete(1, 2);
    }

    return json_parameters_buf.toString();
  }

}
