/*
 * Runs a layer query against a map or feature service over REST and turns the JSON reply into a
 * FeatureResult. query builds the request URL from the service URL and the ServiceQueryParams held
 * in actionInput, opens a JSON stream and picks a parser: the shared FeatureResultParser when
 * result options are set, otherwise the local parseFeatureResult. That local parser walks one
 * top-level object and collects the spatial reference, object id field name, fields and features
 * into a FeatureResultImpl. execute, the ServiceTask entry point, simply delegates to query.
 */
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class FeatureResultQueryTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public FeatureResultQueryTask(ServiceQueryParams actionInput, String serviceURL, UserCredentials serviceCredentials) {
    super(actionInput, serviceURL, serviceCredentials);
  }

  public FeatureResultQueryTask(ServiceQueryParams actionInput, String serviceURL, UserCredentials serviceCredentials, TaskListener<FeatureResult> listener) {
    super(actionInput, serviceURL, serviceCredentials, listener);
  }

  /**
   * Expects the parser on the opening brace of the reply object; anything else yields null rather
   * than an exception. Keys are handled in the order the server sends them. Each feature takes the
   * spatial reference and object id field name known at the moment the "features" array is read,
   * so values that appear after that array do not reach features already built.
   */
  public static FeatureResult parseFeatureResult(JsonParser jp, boolean onlyReturnFeatures, int vertexLimit) throws JsonParseException, IOException {

    FeatureResult result = null;
    if (GeometryJsonUtils.isStartObject(jp)) {
      ArrayList<Field> fields = new ArrayList<Field>();
      // Stays false unless the reply carries the key, so a missing flag reads as a complete
      // result.
      boolean exceededTransferLimit = false;
      ArrayList<QueryFeature> queryFeature = new ArrayList<QueryFeature>();
      String oidfname = null;
      String displayFieldName = null;
      SpatialReference sr = null;

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldname = jp.getCurrentName();
        // Moves from the key name onto its value, so each branch below starts on the value token.
        jp.nextToken();
        if ("spatialReference".equals(fieldname)) {
          sr = SpatialReference.fromJson(jp);
        } else if ("displayFieldName".equals(fieldname)) {
          displayFieldName = jp.getText();
        } else if ("exceededTransferLimit".equals(fieldname)) {
          exceededTransferLimit = jp.getBooleanValue();
        } else if ("objectIdFieldName".equals(fieldname)) {
          oidfname = jp.getText();
        } else if ("features".equals(fieldname)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              QueryFeature graphic = QueryFeature.fromJson(jp, sr, oidfname);
              queryFeature.add(graphic);
            }
          }

          // Converts attribute values using the fields gathered so far; if the "fields" array
          // comes later in the reply, this list is still empty at this point.
          com.esri.core.internal.tasks.features.FeatureResultParser.convertAttributeTypes(queryFeature, fields);
        } else if ("fields".equals(fieldname)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Field field = Field.fromJson(jp);
              fields.add(field);
              // 80 is the object id field type
              if (80 == field.getFieldType()) {
                oidfname = field.getName();
              }
            }
          }
        } else if ("objectIds".equalsIgnoreCase(fieldname)) {
          // The key is matched regardless of case. Each id becomes a feature with only its id set
          // and null attributes, geometry and spatial reference.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              QueryFeature graphic = new QueryFeature(jp.getLongValue(), null, null, null);
              queryFeature.add(graphic);
            }
          }
        } else {
          // Unknown keys are skipped whole, nested objects and arrays included, so the loop stays
          // on the top level.
          jp.skipChildren();
        }
      }

      result = new FeatureResultImpl(queryFeature, displayFieldName, oidfname, fields, exceededTransferLimit);
    }

    return result;
  }

  public FeatureResult query() throws JsonParseException, IOException, Exception{
    JsonParser jp = null;
    try {
      ServiceQueryParams params = (ServiceQueryParams)actionInput;
      // Adds "/dynamicLayer" only for dynamic layers; for example, a service URL ending in
      // "/MapServer/0" becomes ".../MapServer/0/dynamicLayer/query", and otherwise
      // ".../MapServer/0/query".
      jp = RestRequestHandler.getStream(serviceURL + (params.isDynamicLayer() ? "/dynamicLayer" : "") + "/query",
          actionInput.generateRequestParams(), getServiceCredentials());

      FeatureResult queryResult;
      ServiceQueryParams inputParams = (ServiceQueryParams) actionInput;
      // A non-empty result options array routes parsing to the shared FeatureResultParser; a null
      // or empty array uses the local parser with the vertex limit from the same parameters.
      if ((inputParams.getResultOptions() != null) && (inputParams.getResultOptions().length > 0)) {
        queryResult = com.esri.core.internal.tasks.features.FeatureResultParser.parseFeatureResult(jp);
      } else {
        queryResult = parseFeatureResult(jp, false, ((ServiceQueryParams) actionInput).getVertexLimit());
      }

      return queryResult;
    } finally {
      // The parser is closed on every exit, parse failures included; it stays null only when
      // opening the stream itself threw.
      if (jp != null) {
        jp.close();
      }
    }
  }

  @Override
  public Object execute() throws JsonParseException, IOException, Exception {
      return query();
  }
}
