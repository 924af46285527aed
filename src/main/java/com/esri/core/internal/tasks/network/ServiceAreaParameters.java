/*
 * Holds the settings of a network service-area request and turns them into request parameters.
 * fromJson fills a new instance from a JSON object. It writes this class's fields and also the
 * inherited impedance, restriction, U-turn, accumulation, attribute-parameter, spatial-reference,
 * hierarchy and output-line fields. Callers may then adjust values through the setters before
 * generateRequestParams runs. That method starts from the inherited buildRequestParams map and
 * adds a key only for a value that is set. returnFacilities is the exception and is always sent. A
 * JSON null, or a setter never called, leaves a field null and keeps it out of the request.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.NAOutputPolygon;
import com.esri.core.tasks.na.NATravelDirection;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class ServiceAreaParameters extends NetworkTaskParameters {
  private static final long serialVersionUID = 1L;

  /**
   * Returns null without reading anything unless GeometryJsonUtils.isStartObject accepts the
   * parser's position; otherwise it reads field-value pairs up to the matching END_OBJECT.
   * Facilities and returnFacilities have no key here, so they keep their defaults.
   */
  public static ServiceAreaParameters fromJson(JsonParser jp)
      throws JsonParseException, IOException {
    ServiceAreaParameters params = null;
    if (GeometryJsonUtils.isStartObject(jp)) {
      params = new ServiceAreaParameters();

      // Each pass starts on a field name, so every value reader below must leave the parser on the
      // last token of its value; the next nextToken then lands on the following name or the
      // closing brace.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fn = jp.getCurrentName();

        // Steps onto the value so each branch can test for VALUE_NULL before reading it.
        jp.nextToken();

        if ("impedance".equals(fn)) {
          params.impedanceAttributeName = jp
              .getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getText();
        } else if ("restrictions".equals(fn)) {
          params.restrictionAttributeNames = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : parseStringArray(jp);
        } else if ("restrictUTurns".equals(fn)) {
          params.restrictUTurns = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : UTurnRestriction.get(jp.getText());
        } else if ("accumulateAttributeNames".equals(fn)) {
          params.accumulateAttributeNames = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : parseStringArray(jp);
        } else if ("attributeParameterValues".equals(fn)) {
          // A JSON null clears the array. A scalar that is not an array, or an empty array, also
          // ends as null because no element gets added.
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            params.attributeParameterValues = null;
          } else {
            ArrayList<AttributeParameterValue> apvs = new ArrayList<AttributeParameterValue>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
              // Each element is handed to AttributeParameterValue.fromJson while the parser sits
              // on its first token; the loop stops at the array's END_ARRAY.
              while (jp.nextToken() != JsonToken.END_ARRAY) {
                apvs.add(AttributeParameterValue.fromJson(jp));
              }
            }

            AttributeParameterValue[] apvsa = new AttributeParameterValue[apvs
                .size()];
            // An empty list yields null rather than a zero-length array, so an empty JSON array
            // reads back the same as an absent one.
            params.attributeParameterValues = apvs.isEmpty() ? null : apvs
                .toArray(apvsa);
          }
        } else if ("outputSpatialReference".equals(fn)) {
          params.outputSpatialReference = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : SpatialReference.fromJson(jp);
        } else if ("useHierarchy".equals(fn)) {
          params.useHierarchy = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("outputLineType".equals(fn)) {
          params.outputLineType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : NAOutputLine.get(jp.getText());
        } else if ("defaultBreaks".equals(fn)) {
          params.defaultBreaks = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : parseDoubleArray(jp);
        } else if ("excludeSourcesFromPolygons".equals(fn)) {
          params.excludeSourcesFromPolygons = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : parseStringArray(jp);
        } else if ("mergeSimilarPolygonRanges".equals(fn)) {
          params.mergeSimilarPolygonRanges = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getBooleanValue();
        } else if ("outputLines".equals(fn)) {
          // Both "outputLines" and "outputLineType" write outputLineType, so when both appear the
          // later one in the input wins. On output the value always goes under the "outputLines"
          // key.
          params.outputLineType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : NAOutputLine.get(jp.getText());
        } else if ("outputPolygons".equals(fn)) {
          params.outputPolygons = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : NAOutputPolygon.get(jp.getText());
        } else if ("overlapLines".equals(fn)) {
          params.overlapLines = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("overlapPolygons".equals(fn)) {
          params.overlapPolygons = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp
              .getBooleanValue();
        } else if ("splitLinesAtBreaks".equals(fn)) {
          params.splitLinesAtBreaks = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getBooleanValue();
        } else if ("splitPolygonsAtBreaks".equals(fn)) {
          params.splitPolygonsAtBreaks = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getBooleanValue();
        } else if ("trimOuterPolygon".equals(fn)) {
          params.trimOuterPolygon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getBooleanValue();
        } else if ("trimPolygonDistance".equals(fn)) {
          params.trimPolygonDistance = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : jp.getDoubleValue();
        } else if ("trimPolygonDistanceUnits".equals(fn)) {
          params.trimPolygonDistanceUnits = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : Unit.EsriUnit.get(jp.getText());
        } else if ("travelDirection".equals(fn)) {
          params.travelDirection = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : NATravelDirection.get(jp.getText());
        } else if ("timeOfDay".equals(fn)) {
          // A JSON null leaves timeOfDay null, so it is not sent; otherwise the long is boxed to
          // Long.
          params.timeOfDay = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        } else {
          // Unknown keys are passed over: skipChildren skips a whole nested object or array and
          // does nothing on a scalar, which the loop's next nextToken steps past.
          jp.skipChildren();
        }
      }
    }
    // Null when the input did not start with an object.
    return params;
  }

  /**
   * Sent as the JSON from NAFeatures.toJson, and only when set.
   */
  private NAFeatures facilities = null;
  /**
   * Break values sent as one comma-joined value; null omits the key.
   */
  private Double[] defaultBreaks = null;
  private String[] excludeSourcesFromPolygons = null;
  private Boolean mergeSimilarPolygonRanges = null;
  /**
   * outputPolygons and travelDirection are not sent when they are null or SERVER_DEFAULT.
   * SERVER_DEFAULT is their default.
   */
  private NAOutputPolygon outputPolygons = NAOutputPolygon.SERVER_DEFAULT;
  private Boolean overlapLines = null;
  private Boolean overlapPolygons = null;
  private Boolean splitLinesAtBreaks = null;
  private Boolean splitPolygonsAtBreaks = null;
  private Boolean trimOuterPolygon = null;
  private Double trimPolygonDistance = null;
  /**
   * UNKNOWN means not set: generateRequestParams omits the key for UNKNOWN as well as for null.
   */
  private Unit.EsriUnit trimPolygonDistanceUnits = Unit.EsriUnit.UNKNOWN;
  /**
   * A primitive, so it always has a value; it is the only field here that generateRequestParams
   * sends unconditionally, as "false" by default.
   */
  private boolean returnFacilities = false;
  private Long timeOfDay = null;
  private NATravelDirection travelDirection = NATravelDirection.SERVER_DEFAULT;

  public NAFeatures getFacilities() {
    return facilities;
  }

  public void setFacilities(NAFeatures facilities) {
    this.facilities = facilities;
  }

  public void setOutputPolygons(NAOutputPolygon outputPolygons) {
    this.outputPolygons = outputPolygons;
  }

  public void setTravelDirection(NATravelDirection travelDirection) {
    this.travelDirection = travelDirection;
  }

  public void setTrimPolygonDistance(Double trimPolygonDistance) {
    this.trimPolygonDistance = trimPolygonDistance;
  }

  public void setTimeOfDay(Long timeOfDay) {
    this.timeOfDay = timeOfDay;
  }

  public void setReturnFacilities(boolean returnFacilities) {
    this.returnFacilities = returnFacilities;
  }

  /**
   * Stores the caller's array itself, so changes the caller makes to it later appear in the next
   * generated request.
   */
  public void setDefaultBreaks(Double[] defaultBreaks) {
    this.defaultBreaks = defaultBreaks;
  }

  public void setTrimPolygonDistanceUnits(
      Unit.EsriUnit trimPolygonDistanceUnits) {
    this.trimPolygonDistanceUnits = trimPolygonDistanceUnits;
  }

  public void setMergeSimilarPolygonRanges(Boolean mergeSimilarPolygonRanges) {
    this.mergeSimilarPolygonRanges = mergeSimilarPolygonRanges;
  }

  public Double[] getDefaultBreaks() {
    return defaultBreaks;
  }

  public void setOverlapLines(Boolean overlapLines) {
    this.overlapLines = overlapLines;
  }

  public void setExcludeSourcesFromPolygons(String[] excludeSourcesFromPolygons) {
    this.excludeSourcesFromPolygons = excludeSourcesFromPolygons;
  }

  public String[] getExcludeSourcesFromPolygons() {
    return excludeSourcesFromPolygons;
  }

  public Boolean getMergeSimilarPolygonRanges() {
    return mergeSimilarPolygonRanges;
  }

  public void setOverlapPolygons(Boolean overlapPolygons) {
    this.overlapPolygons = overlapPolygons;
  }

  /**
   * Returns SERVER_DEFAULT, not null, until a caller sets another value.
   */
  public NAOutputPolygon getOutputPolygons() {
    return outputPolygons;
  }

  public void setSplitLinesAtBreaks(Boolean splitLinesAtBreaks) {
    this.splitLinesAtBreaks = splitLinesAtBreaks;
  }

  public Boolean getOverlapLines() {
    return overlapLines;
  }

  public void setSplitPolygonsAtBreaks(Boolean splitPolygonsAtBreaks) {
    this.splitPolygonsAtBreaks = splitPolygonsAtBreaks;
  }

  public Boolean getOverlapPolygons() {
    return overlapPolygons;
  }

  public void setTrimOuterPolygon(Boolean trimOuterPolygon) {
    this.trimOuterPolygon = trimOuterPolygon;
  }

  @Override
  public Map<String, String> generateRequestParams() throws IOException {
    // The keys below are added to the inherited base map, and put replaces any entry already
    // stored under the same key.
    Map<String, String> params = buildRequestParams();

    // STRAIGHT is rejected with IllegalArgumentException before any service-area key is added, so
    // the caller gets an exception and no map.
    if (outputLineType == NAOutputLine.STRAIGHT) {
      throw new IllegalArgumentException(
          "Service Area Task does not support straight output lines.");
    } else if (outputLineType != null) {
      params.put("outputLines", outputLineType.toString());
    }

    if (facilities != null) {
      params.put("facilities", facilities.toJson());
    }

    if (defaultBreaks != null) {
      // ArrayUtils.join puts "," between the values, so two breaks become one parameter value with
      // a single comma between their texts.
      params.put("defaultBreaks", ArrayUtils.join(defaultBreaks, ","));
    }

    if (excludeSourcesFromPolygons != null) {
      params
          .put("excludeSourcesFromPolygons", ArrayUtils.join(excludeSourcesFromPolygons, ","));
    }

    if (mergeSimilarPolygonRanges != null) {
      params
          .put("mergeSimilarPolygonRanges", mergeSimilarPolygonRanges.toString());
    }

    if (outputPolygons != null && outputPolygons != NAOutputPolygon.SERVER_DEFAULT) {
      params
          .put("outputPolygons", outputPolygons.toString());
    }

    if (overlapLines != null) {
      params.put("overlapLines", overlapLines.toString());
    }

    if (overlapPolygons != null) {
      params.put("overlapPolygons", overlapPolygons.toString());
    }

    if (splitLinesAtBreaks != null) {
      params.put("splitLinesAtBreaks", splitLinesAtBreaks.toString());
    }

    if (splitPolygonsAtBreaks != null) {
      params
          .put("splitPolygonsAtBreaks", splitPolygonsAtBreaks.toString());
    }

    if (trimOuterPolygon != null) {
      params.put("trimOuterPolygon", trimOuterPolygon.toString());
    }

    // Double.toString formats the distance, so 100.0 is sent as "100.0". Units go with it only
    // when trimPolygonDistanceUnits is neither null nor UNKNOWN.
    if (trimPolygonDistance != null) {
      params
          .put("trimPolygonDistance", trimPolygonDistance.toString());
    }

    if (trimPolygonDistanceUnits != null
        && trimPolygonDistanceUnits != Unit.EsriUnit.UNKNOWN) {
      params
          .put("trimPolygonDistanceUnits", trimPolygonDistanceUnits.toString());
    }

    // Boolean.toString gives "true" or "false", and this key is present in every request.
    params.put("returnFacilities", Boolean
        .toString(returnFacilities));

    if (timeOfDay != null) {
      params.put("timeOfDay",
          timeOfDay.toString());
    }

    // As with outputPolygons, both SERVER_DEFAULT and null leave the key out of the request.
    if (travelDirection != null && travelDirection != NATravelDirection.SERVER_DEFAULT) {
      params
          .put("travelDirection", travelDirection.toString());
    }

    return params;
  }

  public Boolean getSplitLinesAtBreaks() {
    return splitLinesAtBreaks;
  }

  public Boolean getSplitPolygonsAtBreaks() {
    return splitPolygonsAtBreaks;
  }

  public Boolean getTrimOuterPolygon() {
    return trimOuterPolygon;
  }

  public Double getTrimPolygonDistance() {
    return trimPolygonDistance;
  }

  /**
   * Returns UNKNOWN, not null, while unset; a caller can still store null through the setter.
   */
  public Unit.EsriUnit getTrimPolygonDistanceUnits() {
    return trimPolygonDistanceUnits;
  }

  public boolean isReturnFacilities() {
    return returnFacilities;
  }

  public Long getTimeOfDay() {
    return timeOfDay;
  }

  public NATravelDirection getTravelDirection() {
    return travelDirection;
  }

}
