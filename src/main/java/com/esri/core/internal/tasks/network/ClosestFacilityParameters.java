/*
 * Holds the inputs of a closest-facility solve on top of the shared network settings it inherits,
 * and moves them in two directions. fromJson builds an instance from a service JSON object,
 * filling inherited and own fields directly from known keys and skipping the rest.
 * generateRequestParams turns an instance back into string request parameters: it first takes the
 * inherited ones from buildRequestParams and then appends its own. The setters assign their
 * argument with no checks, so whatever was set is what the next generateRequestParams call writes.
 * Defaults come from an instance initializer and change only through keys present in the JSON or
 * through setters.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.DirectionsLengthUnit;
import com.esri.core.tasks.na.DirectionsOutputType;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.NATimeOfDayUsage;
import com.esri.core.tasks.na.NATravelDirection;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ClosestFacilityParameters extends NetworkTaskParameters {

  private static final long serialVersionUID = 1L;

  /**
   * Facilities and incidents are never read by fromJson; they come only from the setters and are
   * sent as their own JSON text when non-null.
   */
  private NAFeatures facilities = null;
  private NAFeatures incidents = null;
  private boolean returnDirections;
  private String directionsLanguage = null;
  private DirectionsOutputType directionsOutputType;
  private String directionsStyleName = null;
  private DirectionsLengthUnit directionsLengthUnit = null;
  private String directionsTimeAttributeName = null;
  private boolean returnCFRoutes;
  /**
   * Unlike returnDirections and returnCFRoutes, these two start as false; all four flags are
   * written to the request on every call, so false is sent explicitly rather than left out.
   */
  private boolean returnFacilities = false;
  private boolean returnIncidents = false;
  /**
   * The boxed Double, Integer and Long fields use null to mean unset: fromJson stores null for a
   * JSON null, and generateRequestParams then omits that parameter.
   */
  private Double defaultCutoff = null;
  private Integer defaultTargetFacilityCount = null;
  private NATravelDirection travelDirection;
  private Long timeOfDay = null;
  private NATimeOfDayUsage timeOfDayUsage;

  {
    // Runs for every instance, fromJson's included, before any key is applied. A JSON object
    // lacking these keys therefore still yields directions and routes turned on, standard output,
    // and server-default travel direction and time-of-day usage.
    returnDirections = true;
    directionsOutputType = DirectionsOutputType.STANDARD;
    returnCFRoutes = true;
    travelDirection = NATravelDirection.SERVER_DEFAULT;
    timeOfDayUsage = NATimeOfDayUsage.SERVER_DEFAULT;
  }

  /**
   * Expects the parser on the start of an object; otherwise it returns null without building an
   * instance. Each known key assigns its field, with a JSON null setting that field to null, and
   * unknown keys are skipped, so one pass reads the whole object and stops on its closing brace.
   */
  public static ClosestFacilityParameters fromJson(JsonParser jsonParser) throws JsonParseException, IOException {
    ClosestFacilityParameters cfp = null;
    if (GeometryJsonUtils.isStartObject(jsonParser)) {
      cfp = new ClosestFacilityParameters();

      JsonToken tok;
      // Each turn reads a field name and then steps onto its value. Every branch below must
      // consume exactly that value and its children, so that the next nextToken lands on the
      // following name or on END_OBJECT.
      while ((tok = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
        String tokName = jsonParser.getCurrentName();
        tok = jsonParser.nextToken();
        // The service calls this key impedance while the field is impedanceAttributeName; several
        // keys below are renamed the same way: defaultCutoffValue, facilityCount,
        // directionsLengthUnits and directionsTimeAttribute.
        if ("impedance".equals(tokName)) {
          String tokStr = tok == JsonToken.VALUE_NULL? null: jsonParser.getText();
          cfp.impedanceAttributeName = tokStr;
          continue;
        }
        if ("restrictions".equals(tokName)) {
          cfp.restrictionAttributeNames = tok == JsonToken.VALUE_NULL? null: parseStringArray(jsonParser);
          continue;
        }
        if ("restrictUTurns".equals(tokName)) {
          cfp.restrictUTurns = tok == JsonToken.VALUE_NULL? null: UTurnRestriction.get(jsonParser.getText());
          continue;
        }
        if ("accumulateAttributeNames".equals(tokName)) {
          cfp.accumulateAttributeNames = tok == JsonToken.VALUE_NULL? null: parseStringArray(jsonParser);
          continue;
        }
        if ("attributeParameterValues".equals(tokName)) {
          if (tok == JsonToken.VALUE_NULL) {
            cfp.attributeParameterValues = null;
          } else {
            List<AttributeParameterValue> apvList = new ArrayList<AttributeParameterValue>();
            // Re-reads the current token, which is the value already reached above; a value that
            // is not an array leaves the list empty.
            tok = jsonParser.getCurrentToken();
            if (tok == JsonToken.START_ARRAY) {

              // Each nextToken lands on the start of one element, which
              // AttributeParameterValue.fromJson then reads; the loop ends on the array's closing
              // bracket.
              while ((tok = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
                AttributeParameterValue aParamValue = AttributeParameterValue.fromJson(jsonParser);
                apvList.add(aParamValue);
              }
            }
            AttributeParameterValue[] aParamValues = new AttributeParameterValue[apvList.size()];
            // An empty list becomes null rather than a zero-length array. An empty JSON array
            // therefore reads the same as a JSON null, and buildRequestParams then writes no
            // attributeParameterValues.
            cfp.attributeParameterValues = apvList.isEmpty()? null: apvList.toArray(aParamValues);
          }
          continue;
        }
        if ("outputSpatialReference".equals(tokName)) {
          SpatialReference sr  = tok == JsonToken.VALUE_NULL? null: SpatialReference.fromJson(jsonParser);
          cfp.outputSpatialReference = sr;
          continue;
        }
        if ("defaultCutoffValue".equals(tokName)) {
          Double defaultCutoff = tok == JsonToken.VALUE_NULL? null: jsonParser.getDoubleValue();
          cfp.defaultCutoff = defaultCutoff;
          continue;
        }
        if ("facilityCount".equals(tokName)) {
          Integer val = tok == JsonToken.VALUE_NULL? null: jsonParser.getIntValue();
          cfp.defaultTargetFacilityCount = val;
          continue;
        }
        if ("travelDirection".equals(tokName)) {
          NATravelDirection td = tok == JsonToken.VALUE_NULL? null: NATravelDirection.get(jsonParser.getText());
          cfp.travelDirection = td;
          continue;
        }
        if ("useHierarchy".equals(tokName)) {
          Boolean useH = tok == JsonToken.VALUE_NULL? null: jsonParser.getBooleanValue();
          cfp.useHierarchy = useH;
          continue;
        }
        if ("outputLineType".equals(tokName)) {
          NAOutputLine ol = tok == JsonToken.VALUE_NULL? null: NAOutputLine.get(jsonParser.getText());
          cfp.outputLineType = ol;
          continue;
        }
        if ("directionsLanguage".equals(tokName)) {
          String tokStr = tok == JsonToken.VALUE_NULL? null: jsonParser.getText();
          cfp.directionsLanguage = tokStr;
          continue;
        }
        if ("directionsLengthUnits".equals(tokName)) {
          DirectionsLengthUnit lu = tok == JsonToken.VALUE_NULL? null: DirectionsLengthUnit.get(jsonParser.getText());
          cfp.directionsLengthUnit = lu;
          continue;
        }
        if ("directionsTimeAttribute".equals(tokName)) {
          String tokStr = tok == JsonToken.VALUE_NULL? null: jsonParser.getText();
          cfp.directionsTimeAttributeName = tokStr;
          continue;
        }
        if ("timeOfDay".equals(tokName)) {
          Long val = tok == JsonToken.VALUE_NULL? null: jsonParser.getLongValue();
          cfp.timeOfDay = val;
          continue;
        }
        if ("timeOfDayUsage".equals(tokName)) {
          NATimeOfDayUsage timeOfDayUsage = tok == JsonToken.VALUE_NULL? null: NATimeOfDayUsage.get(jsonParser.getText());
          cfp.timeOfDayUsage = timeOfDayUsage;
          continue;
        }
        // Any other key is ignored. skipChildren passes over a whole nested object or array value
        // and does nothing for a scalar, which keeps the loop aligned on field names.
        jsonParser.skipChildren();
      }
    }
    return cfp;
  }

  public NAFeatures getFacilities() {
    return facilities;
  }

  public void setDirectionsLengthUnit(DirectionsLengthUnit directionsLengthUnit) {
    this.directionsLengthUnit = directionsLengthUnit;
    return;
  }

  public void setDirectionsOutputType(DirectionsOutputType directionsOutputType) {
    this.directionsOutputType = directionsOutputType;
    return;
  }

  public void setFacilities(NAFeatures facilities) {
    this.facilities = facilities;
    return;
  }

  public void setTimeOfDayUsage(NATimeOfDayUsage timeOfDayUsage) {
    this.timeOfDayUsage = timeOfDayUsage;
    return;
  }

  public void setTravelDirection(NATravelDirection travelDirection) {
    this.travelDirection = travelDirection;
    return;
  }

  public void setDefaultCutoff(Double defaultCutoff) {
    this.defaultCutoff = defaultCutoff;
    return;
  }

  public void setDefaultTargetFacilityCount(Integer defaultTargetFacilityCount) {
    this.defaultTargetFacilityCount = defaultTargetFacilityCount;
    return;
  }

  public void setTimeOfDay(Long timeOfDay) {
    this.timeOfDay = timeOfDay;
    return;
  }

  public void setDirectionsLanguage(String directionsLanguagge) {
    this.directionsLanguage = directionsLanguagge;
    return;
  }

  public void setReturnDirections(boolean returnDirections) {
    this.returnDirections = returnDirections;
    return;
  }

  public NAFeatures getIncidents() {
    return incidents;
  }

  public void setIncidents(NAFeatures incidents) {
    this.incidents = incidents;
    return;
  }

  public void setDirectionsStyleName(String directionsStyleName) {
    this.directionsStyleName = directionsStyleName;
    return;
  }

  public void setReturnCFRoutes(boolean returnCFRoutes) {
    this.returnCFRoutes = returnCFRoutes;
    return;
  }

  public boolean isReturnDirections() {
    return returnDirections;
  }

  public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) {
    this.directionsTimeAttributeName = directionsTimeAttributeName;
    return;
  }

  public void setReturnFacilities(boolean returnFacilities) {
    this.returnFacilities = returnFacilities;
    return;
  }

  public String getDirectionsLanguage() {
    return directionsLanguage;
  }

  public void setReturnIncidents(boolean returnIncidents) {
    this.returnIncidents = returnIncidents;
    return;
  }

  public DirectionsOutputType getDirectionsOutputType() {
    return directionsOutputType;
  }

  public String getDirectionsStyleName() {
    return directionsStyleName;
  }

  public DirectionsLengthUnit getDirectionsLengthUnit() {
    return directionsLengthUnit;
  }

  /**
   * Builds on the inherited parameters, so the LinkedHashMap begins with barriers, impedance and
   * the other shared keys and then receives the closest-facility keys in insertion order. A key
   * put here under an inherited name would replace that value.
   */
  @Override
  public Map<String, String> generateRequestParams() throws IOException {
    Map<String, String> reqParams = buildRequestParams();
    // facilities
    if (facilities != null) {
      String s = facilities.toJson();
      reqParams.put("facilities", s);
    }
    if (incidents != null) {
      String s = incidents.toJson();
      reqParams.put("incidents", s);
    }
    // The boolean flags are sent as true or false on every call, whatever their value.
    String s = Boolean.toString(returnDirections);
    reqParams.put("returnDirections", s);
    // Strings are sent only when non-null and non-empty, so an empty directionsLanguage, like a
    // null one, leaves the parameter out; the style name and time attribute below follow the same
    // rule.
    if ((directionsLanguage != null) && (directionsLanguage.length() > 0)) {
      reqParams.put("directionsLanguage", directionsLanguage);
    }

    // The output type has no null check here and is written on every call.
    s = directionsOutputType.toString();
    reqParams.put("directionsOutputType", s);
    if ((directionsStyleName != null) && (directionsStyleName.length() > 0)) {
      reqParams.put("directionsStyleName", directionsStyleName);
    }
    // directionsLengthUnit
    if (directionsLengthUnit != null) {
      s = directionsLengthUnit.toString();
      reqParams.put("directionsLengthUnit", s);
    }
    if ((directionsTimeAttributeName != null) && (directionsTimeAttributeName.length()) > 0) {
      reqParams.put("directionsTimeAttributeName", directionsTimeAttributeName);
    }
    s = Boolean.toString(returnCFRoutes);
    reqParams.put("returnCFRoutes", s);
    s = Boolean.toString(returnFacilities);
    reqParams.put("returnFacilities", s);
    s = Boolean.toString(returnIncidents);
    reqParams.put("returnIncidents", s);
    // default cut off
    if (defaultCutoff != null) {
      s = defaultCutoff.toString();
      reqParams.put("defaultCutoff", s);
    }
    // A defaultTargetFacilityCount of 3 is sent as 3, while null sends nothing; the cutoff and
    // timeOfDay follow the same rule.
    if (defaultTargetFacilityCount != null) {
      s = defaultTargetFacilityCount.toString();
      reqParams.put("defaultTargetFacilityCount", s);
    }
    // travelDirection
    if (travelDirection != null && travelDirection != NATravelDirection.SERVER_DEFAULT) {
      s = travelDirection.toString();
      reqParams.put("travelDirection", s);
    }
    // timeOfDay
    if (timeOfDay != null) {
      s = timeOfDay.toString();
      reqParams.put("timeOfDay", s);
    }
    // timeOfDayUsage
    if (timeOfDayUsage != null && timeOfDayUsage != NATimeOfDayUsage.SERVER_DEFAULT) {
      s = timeOfDayUsage.toString();
      reqParams.put("timeOfDayUsage", s);
    }
    return reqParams;
  }

  public String getDirectionsTimeAttributeName() {
    return directionsTimeAttributeName;
  }

  public boolean isReturnCFRoutes() {
    return returnCFRoutes;
  }

  public boolean isReturnFacilities() {
    return returnFacilities;
  }

  public boolean isReturnIncidents() {
    return returnIncidents;
  }

  public Double getDefaultCutoff() {
    return defaultCutoff;
  }

  public Integer getDefaultTargetFacilityCount() {
    return defaultTargetFacilityCount;
  }

  public NATravelDirection getTravelDirection() {
    return travelDirection;
  }

  public Long getTimeOfDay() {
    return timeOfDay;
  }

  public NATimeOfDayUsage getTimeOfDayUsage() {
    return timeOfDayUsage;
  }
}
