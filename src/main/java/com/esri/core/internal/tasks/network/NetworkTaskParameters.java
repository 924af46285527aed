/*
 * Holds the settings shared by network analysis requests, such as barriers, impedance,
 * restrictions and output geometry options, and turns them into string request parameters.
 * Subclasses parse service JSON into these protected fields, using parseStringArray and
 * parseDoubleArray for array values. To produce their own request map, they call
 * buildRequestParams first and then add their specific keys. Each setter stores its argument as
 * given, and validate accepts any state.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.UTurnRestriction;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public abstract class NetworkTaskParameters extends ActionInput {
  
  private static final long serialVersionUID = 1L;

  /**
   * These fields are protected so subclasses such as ClosestFacilityParameters can assign them
   * directly while parsing; null means the parameter is not sent.
   */
  protected NAFeatures barriers = null;
  protected NAFeatures polylineBarriers = null;
  protected NAFeatures polygonBarriers = null;
  protected AttributeParameterValue[] attributeParameterValues = null;
  /**
   * The three barrier return flags are written to the request on every call, false included.
   */
  protected boolean returnBarriers = false;
  protected boolean returnPolylineBarriers = false;
  protected boolean returnPolygonBarriers = false;
  protected SpatialReference outputSpatialReference = null;
  protected NAOutputLine outputLineType = null;

  // impedance
  protected String[] accumulateAttributeNames = null;
  protected String impedanceAttributeName = null;
  protected String[] restrictionAttributeNames = null;
  protected UTurnRestriction restrictUTurns = null;
  protected Boolean useHierarchy = null;
  protected Double outputGeometryPrecision = null;
  /**
   * Starts as UNKNOWN rather than null; buildRequestParams writes it on every call with no null
   * check.
   */
  protected Unit.EsriUnit outputGeometryPrecisionUnits = Unit.EsriUnit.UNKNOWN;

  /**
   * Set false in the initializer and sent as true or false on every request.
   */
  protected boolean returnZ;

  {
    returnZ = false;
  }

  /**
   * Reads the array at the parser's current token, which must already be START_ARRAY; any other
   * token gives null without moving the parser. Each element is stored as its getText value, and
   * the parser is left on END_ARRAY.
   */
  public static String[] parseStringArray(JsonParser jsonParser) throws IOException {
    final ArrayList<String> strArray = new ArrayList<String>();
    JsonToken tok;
    tok = jsonParser.getCurrentToken();
    if (tok == JsonToken.START_ARRAY) {
      while ((tok = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
        String s = jsonParser.getText();
        strArray.add(s);
      }
    }
    // An empty array gives null, not a zero-length array, so callers see an empty array and a
    // missing value alike; a one-element array in the JSON gives a one-element String array.
    return strArray.isEmpty()? null: strArray.toArray(new String[strArray.size()]);
  }

  /**
   * Same walk as parseStringArray, but each element is read with getDoubleValue: [1, 2.5] gives
   * {1.0, 2.5}, while [] or a non-array value gives null.
   */
  public static Double[] parseDoubleArray(JsonParser jsonParser) throws IOException {
    final ArrayList<Double> doubleArray = new ArrayList<Double>();
    JsonToken tok;
    tok = jsonParser.getCurrentToken();
    if (tok == JsonToken.START_ARRAY) {
      while ((tok = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
        double dbl = jsonParser.getDoubleValue();
        doubleArray.add(dbl);
      }
    }
    return doubleArray.isEmpty()? null: doubleArray.toArray(new Double[doubleArray.size()]);
  }

  public String getImpedanceAttributeName() {
    return impedanceAttributeName;
  }

  public String[] getRestrictionAttributeNames() {
    return restrictionAttributeNames;
  }

  public UTurnRestriction getRestrictUTurns() {
    return restrictUTurns;
  }

  public Boolean getUseHierarchy() {
    return useHierarchy;
  }

  public Double getOutputGeometryPrecision() {
    return outputGeometryPrecision;
  }

  public Unit.EsriUnit getOutputGeometryPrecisionUnits() {
    return outputGeometryPrecisionUnits;
  }

  public boolean isReturnZ() {
    return returnZ;
  }

  /**
   * Writes the shared parameters into a LinkedHashMap, so iteration follows the order in which
   * they are put here; subclasses then append their own. Optional values are written only when
   * set, while the return flags, outputGeometryPrecisionUnits and returnZ are written on every
   * call.
   */
  protected Map<String, String> buildRequestParams() throws IOException {
    Map<String, String> reqParams = new LinkedHashMap<String, String>();
    // 1. barriers
    if (barriers != null) {
      String s = barriers.toJson();
      reqParams.put("barriers", s);
    }
    // 2. polylineBarriers
    if (polylineBarriers != null) {
      String s = polylineBarriers.toJson();
      reqParams.put("polylineBarriers", s);
    }
    // 3. polygonBarriers
    if (polygonBarriers != null) {
      String s = polygonBarriers.toJson();
      reqParams.put("polygonBarriers", s);
    }
    // 4. attributeParameterValues, passed as a JSON array of objects in a string
    if (attributeParameterValues != null) {
      // Each non-null entry becomes an object with attributeName, parameterName and value, and
      // null entries are skipped, so an array holding only nulls still sends []. An entry with A,
      // P and "4" gives [{"attributeName":"A","parameterName":"P","value":"4"}].
      StringWriter writer = new StringWriter();
      JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
      jsonGen.writeStartArray();
      for (AttributeParameterValue apv: attributeParameterValues) {
        if (apv != null) {
          jsonGen.writeStartObject();
          jsonGen.writeStringField("attributeName", apv.getAttributeName());
          jsonGen.writeStringField("parameterName", apv.getParameterName());
          jsonGen.writeStringField("value", apv.getValue());
          jsonGen.writeEndObject();
        }
      }
      jsonGen.writeEndArray();
      // Closing the generator flushes its buffered output into the writer, so this must happen
      // before writer.toString.
      jsonGen.close();
      String s = writer.toString();
      reqParams.put("attributeParameterValues", s);
    }
    String s = Boolean.toString(returnBarriers);
    reqParams.put("returnBarriers", s);
    s = Boolean.toString(returnPolylineBarriers);
    reqParams.put("returnPolylineBarriers", s);
    s = Boolean.toString(returnPolygonBarriers);
    reqParams.put("returnPolygonBarriers", s);
    if (outputSpatialReference != null) {
      // Only the spatial reference's numeric ID is sent, under the key outSR.
      s = Integer.toString(outputSpatialReference.getID());
      reqParams.put("outSR", s);
    }
    if (accumulateAttributeNames != null && accumulateAttributeNames.length > 0) {
      // Names are joined with a comma separator. A zero-length array is skipped the same as null,
      // and an empty impedance name below is likewise left out.
      s = ArrayUtils.join(accumulateAttributeNames, ",");
      reqParams.put("accumulateAttributeNames", s);
    }
    if (impedanceAttributeName != null && impedanceAttributeName.length() > 0) {
      s = impedanceAttributeName;
      reqParams.put("impedanceAttributeName", s);
    }
    if (restrictionAttributeNames != null && restrictionAttributeNames.length > 0) {
      s = ArrayUtils.join(restrictionAttributeNames, ",");
      reqParams.put("restrictionAttributeNames", s);
    }
    if (restrictUTurns != null) {
      s = restrictUTurns.toString();
      reqParams.put("restrictUTurns", s);
    }
    if (useHierarchy != null) {
      s = useHierarchy.toString();
      reqParams.put("useHierarchy", s);
    }
    if (outputGeometryPrecision != null) {
      s = outputGeometryPrecision.toString();
      reqParams.put("outputGeometryPrecision", s);
    }
    s = outputGeometryPrecisionUnits.toString();
    reqParams.put("outputGeometryPrecisionUnits", s);
    s = Boolean.toString(returnZ);
    reqParams.put("returnZ", s);
    return reqParams;
  }
  
  @Override
  public boolean validate() {
	  return true;
  }

  public void setOutputSpatialReference(SpatialReference outputSpatialReference) {
    this.outputSpatialReference = outputSpatialReference;
    return;
  }

  public void setOutputGeometryPrecisionUnits(Unit.EsriUnit outputGeometryPrecisionUnits) {
    this.outputGeometryPrecisionUnits = outputGeometryPrecisionUnits;
    return;
  }

  public void setOutputLineType(NAOutputLine outputLineType) {
    this.outputLineType = outputLineType;
    return;
  }

  public void setRestrictUTurns(UTurnRestriction restrictUTurns) {
    this.restrictUTurns = restrictUTurns;
    return;
  }

  public void setUseHierarchy(Boolean useHierarchy) {
    this.useHierarchy = useHierarchy;
    return;
  }

  public void setAttributeParameterValues(
      AttributeParameterValue[] attributeParameterValues) {
    this.attributeParameterValues = attributeParameterValues;
    return;
  }

  public void setAccumulateAttributeNames(String[] accumulateAttributeNames) {
    this.accumulateAttributeNames = accumulateAttributeNames;
    return;
  }

  public void setOutputGeometryPrecision(Double outputGeometryPrecision) {
    this.outputGeometryPrecision = outputGeometryPrecision;
    return;
  }

  public void setRestrictionAttributeNames(String[] restrictionAttributeNames) {
    this.restrictionAttributeNames = restrictionAttributeNames;
    return;
  }

  public void setBarriers(NAFeatures barriers) {
    this.barriers = barriers;
    return;
  }

  public void setPolylineBarriers(NAFeatures polylineBarriers) {
    this.polylineBarriers = polylineBarriers;
    return;
  }

  public void setImpedanceAttributeName(String impedanceAttributeName) {
    this.impedanceAttributeName = impedanceAttributeName;
    return;
  }

  public void setPolygonBarriers(NAFeatures polygonBarriers) {
    this.polygonBarriers = polygonBarriers;
    return;
  }

  public void setReturnBarriers(boolean returnBarriers) {
    this.returnBarriers = returnBarriers;
    return;
  }

  public void setReturnPolylineBarriers(boolean returnPolylineBarriers) {
    this.returnPolylineBarriers = returnPolylineBarriers;
    return;
  }

  public void setReturnPolygonBarriers(boolean returnPolygonBarriers) {
    this.returnPolygonBarriers = returnPolygonBarriers;
    return;
  }

  public void setReturnZ(boolean returnZ) {
    this.returnZ = returnZ;
    return;
  }

  public NAFeatures getBarriers() {
    return barriers;
  }

  public NAFeatures getPolylineBarriers() {
    return polylineBarriers;
  }

  public NAFeatures getPolygonBarriers() {
    return polygonBarriers;
  }

  public AttributeParameterValue[] getAttributeParameterValues() {
    return attributeParameterValues;
  }

  public boolean isReturnBarriers() {
    return returnBarriers;
  }

  public boolean isReturnPolylineBarriers() {
    return returnPolylineBarriers;
  }

  public boolean isReturnPolygonBarriers() {
    return returnPolygonBarriers;
  }

  public SpatialReference getOutputSpatialReference() {
    return outputSpatialReference;
  }

  public NAOutputLine getOutputLineType() {
    return outputLineType;
  }

  public String[] getAccumulateAttributeNames() {
    return accumulateAttributeNames;
  }
}
