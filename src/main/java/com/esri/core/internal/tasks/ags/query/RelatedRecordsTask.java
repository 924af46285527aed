/*
 * Fetches records related to given object ids from a layer's queryRelatedRecords endpoint and
 * returns them as a map from source object id to FeatureResult. query sends the
 * RelatedRecordsParameters and closes the parser afterwards. parseRelatedRecords reads the reply
 * in one pass: it keeps the spatial reference, the fields and the object id field name found among
 * those fields, and builds a FeatureResultImpl of QueryFeature objects for each related record
 * group. Features are built as each group is read, so the spatial reference and fields must come
 * before "relatedRecordGroups" in the reply to reach them.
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
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class RelatedRecordsTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public RelatedRecordsTask(RelatedRecordsParameters actionInput, String serviceURL, UserCredentials serviceCredentials) {
    super(actionInput, serviceURL, serviceCredentials);
  }

  public RelatedRecordsTask(RelatedRecordsParameters actionInput, String serviceURL, UserCredentials serviceCredentials, TaskListener<Map<Long, FeatureResult>> listener) {
    super(actionInput, serviceURL, serviceCredentials, listener);
  }

  /**
   * Returns null only when the parser is not on an opening brace; otherwise the map exists even if
   * empty. Groups without an objectId are dropped, and a repeated id keeps the last group. A group
   * without a "relatedRecords" array maps its id to null.
   */
  public static final Map<Long, FeatureResult> parseRelatedRecords(JsonParser jp) throws JsonParseException, IOException {

    Map<Long, FeatureResult> relatedRecords = null;

    if (GeometryJsonUtils.isStartObject(jp)) {
      relatedRecords = new HashMap<Long, FeatureResult>();

      ArrayList<Field> fields = null;
      String oidfname = null;
      SpatialReference sr = null;

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldname = jp.getCurrentName();
        jp.nextToken();

        if ("spatialReference".equals(fieldname)) {
          sr = SpatialReference.fromJson(jp);
        } else if ("fields".equals(fieldname)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            fields = new ArrayList<Field>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Field f = Field.fromJson(jp);
              // 80 is the object id field type
              if (f.getFieldType() == 80) {
                oidfname = f.getName();
              }

              fields.add(f);
            }
          }
        } else if ("relatedRecordGroups".equals(fieldname)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            // Reset to null at the start of each group, so one group's result never carries over
            // into the next.
            FeatureResultImpl fs = null;
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              long oid = -1;
              fs = null;

              while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname2 = jp.getCurrentName();
                jp.nextToken();
                if ("objectId".equals(fieldname2)) {
                  oid = jp.getLongValue();
                } else if ("relatedRecords".equals(fieldname2)) {
                  if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    ArrayList<QueryFeature> qfeatures = new ArrayList<QueryFeature>();
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                      QueryFeature qf = QueryFeature.fromJson(jp, sr, oidfname);
                      qfeatures.add(qf);
                    }

                    // An empty records array still gives a result, with a feature count of 0. It
                    // is built with the fields read earlier, or with null if no "fields" array has
                    // been seen yet.
                    fs = new FeatureResultImpl(qfeatures, fields);
                  }
                } else {
                  jp.skipChildren();
                }
              }

              // For example, {"objectId": 12, "relatedRecords": [{...}, {...}]} is stored as 12
              // mapped to a result whose featureCount is 2.
              if (oid != -1) {
                relatedRecords.put(Long.valueOf(oid), fs);
              }
            }
          }
        } else {
          jp.skipChildren();
        }
      }
    }
    return relatedRecords;
  }

  public Map<Long, FeatureResult> query() throws JsonParseException, IOException, Exception {
    JsonParser jp = null;

    try {
      jp = RestRequestHandler.get(serviceURL + "/queryRelatedRecords", actionInput.generateRequestParams(),
          getServiceCredentials());
      return parseRelatedRecords(jp);
    } finally {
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
