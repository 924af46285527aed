/*
 * Asks a layer's queryRelatedRecords endpoint for the records tied to a set of object ids and
 * groups them into one FeatureSet per source object id. query sends the RelatedRecordsParameters
 * as request parameters, and parseRelatedFeatureSets walks the JSON reply. The top-level spatial
 * reference, geometry type and fields are remembered, and each related record group becomes one
 * map entry. Only after the whole object is read are those shared values pushed onto every set, so
 * the order of keys in the reply does not matter here.
 */
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.FeatureUtil;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class RelatedFeatureSetsTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public RelatedFeatureSetsTask(RelatedRecordsParameters actionInput, String serviceURL, UserCredentials serviceCredentials) {
    super(actionInput, serviceURL, serviceCredentials);
  }

  public RelatedFeatureSetsTask(RelatedRecordsParameters actionInput, String serviceURL, UserCredentials serviceCredentials, TaskListener<Map<Integer, FeatureSet>> listener) {
    super(actionInput, serviceURL, serviceCredentials, listener);
  }

  /**
   * Returns null when the parser is not on an opening brace, or when no group carried an objectId.
   * Otherwise the map holds one entry per distinct objectId, and a repeated id keeps the last
   * group read.
   */
  public static final Map<Integer, FeatureSet> parseRelatedFeatureSets(JsonParser jp) throws JsonParseException, IOException {

    Map<Integer, FeatureSet> relatedRecords = null;

    if (GeometryJsonUtils.isStartObject(jp)) {
      Geometry.Type geomType = null;
      SpatialReference sr = null;
      List<Field> fields = null;
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        if ("spatialReference".equals(fieldName)) {
          sr = SpatialReference.fromJson(jp);
        } else if ("geometryType".equals(fieldName)) {
          geomType = GeometryJsonUtils.esriTypeToGeometryType(jp.getText());
        } else if ("fields".equals(fieldName)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            fields = new ArrayList<Field>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Field f = Field.fromJson(jp);
              fields.add(f);
            }
          }
        } else if ("relatedRecordGroups".equals(fieldName)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              FeatureSet fs = null;
              // -1 marks a group without an objectId; such a group is read through but left out of
              // the map.
              int objectid = -1;
              while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname2 = jp.getCurrentName();
                jp.nextToken();
                if ("objectId".equals(fieldname2)) {
                  objectid = jp.getIntValue();
                } else if ("relatedRecords".equals(fieldname2)) {
                  if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    ArrayList<Graphic> graphics = new ArrayList<Graphic>();
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                      // The set is created only once a record appears, so a group with an empty or
                      // missing "relatedRecords" array maps its id to null.
                      if (fs == null) {
                        fs = new FeatureSet();
                      }
                      Graphic gr = GeometryJsonUtils.readGraphic(jp);
                      graphics.add(gr);
                    }

                    if (fs != null) {
                      if (graphics.size() == 0) {
                        fs = null;
                      } else {
                        fs.setGraphics(graphics.toArray(new Graphic[0]));
                      }
                    }
                  }
                } else {
                  jp.skipChildren();
                }
              }
              // For example, a group {"objectId": 7, "relatedRecords": []} is stored as 7 mapped
              // to null, while a group lacking "objectId" is dropped.
              if (objectid != -1) {
                if (relatedRecords == null) {
                  relatedRecords = new HashMap<Integer, FeatureSet>();
                }

                relatedRecords.put(Integer.valueOf(objectid), fs);
              }
            }
          }
        } else {
          jp.skipChildren();
        }
      }

      // Applied after parsing, so the values are present even if the server sends them after the
      // groups. Every non-null set receives the same spatial reference, geometry type and fields,
      // and null entries stay null.
      if (relatedRecords != null && relatedRecords.size() > 0) {
        for (FeatureSet fs : relatedRecords.values()) {
          if (fs != null) {
            //update spatial reference and geometry type
            fs.setSpatialReference(sr);
            FeatureUtil.updateFeatureSetGeometryType(fs, geomType);
            //update fields
            fs.setFields(fields);
          }
        }
      }
    }

    return relatedRecords;
  }

  public Map<Integer, FeatureSet> query() throws JsonParseException, IOException, Exception {
    JsonParser jp = null;
    try {
      // No "/dynamicLayer" segment is added here; the URL is always the service URL plus
      // "/queryRelatedRecords".
      jp = RestRequestHandler.get(serviceURL + "/queryRelatedRecords", actionInput.generateRequestParams(),
          getServiceCredentials());
      return parseRelatedFeatureSets(jp);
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
