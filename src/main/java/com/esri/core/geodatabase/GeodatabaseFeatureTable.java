package com.esri.core.geodatabase;

import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.features.FeatureResultParser;
import com.esri.core.internal.util.DateUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import java.io.IOException;
/**
 * A geodatabase feature table
 * 
 */
public class GeodatabaseFeatureTable extends FeatureTable {

  private static final String geometryUpdateErrorMessage = "Table does not allow geometry updates.";

  /**
   * -1 marks a table not bound to a geodatabase table. Most methods check it together with a zero
   * handle and then return null, -1, false or nothing instead of calling native code.
   */
  int tableIndex = -1;

  Geodatabase geodatabase = null;

  LayerServiceInfo serviceInfo;

  EditFieldsInfo editFieldsInfo;

  List<Relationship> relationships;

  /**
   * Constructor.
   */
  GeodatabaseFeatureTable() {
    // Leaves geodatabase null. Any method that calls getHandle() on such an instance throws
    // NullPointerException.
    super();
  }

  /**
   * Constructor.
   */
  GeodatabaseFeatureTable(int index, Geodatabase geodatabase) {
    // Both fields must be set before nativeGetSchema, because getHandle() reads geodatabase.
    this.tableIndex = index;
    this.geodatabase = geodatabase;

    // Populate table and field information.
    String schema = nativeGetSchema(getHandle(), tableIndex);
    JsonFactory factory = new JsonFactory();

    try {
      JsonParser parser = factory.createJsonParser(schema);
      serviceInfo = LayerServiceInfo.fromJson(parser);
      parser.close();

      // Snapshot taken once at construction. getEditInfo uses this copy, while getEditFieldsInfo()
      // reads serviceInfo again.
      editFieldsInfo = serviceInfo.getEditFieldsInfo();

      // The schema string is parsed a second time with a fresh parser, because the first pass has
      // already consumed the first one. Any parse failure is rethrown unchecked, so a table with a
      // bad schema is never constructed.
      parser = factory.createJsonParser(schema);
      relationships = Relationship.listFromJson(parser, geodatabase);
      parser.close();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Gets default object value.
   */
  private long getUnsetId() {
    // The same -1 sentinel used for unset ids. It is passed as the filter to the native inserted,
    // changed and deleted row queries.
    return (long) -1;
  }

  /**
   * Reads a feature from the geodatabase.
   */
  private Feature readFeature(long objectId, SpatialReference spatialReference,
      List<Field> fields) throws TableException {
    Map<String, Object> attributes = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return null;
    }

    // Retrieve and parse geometry.
    byte[] geometryBytes = nativeGetGeometry(getHandle(), tableIndex, objectId);

    Geometry geometry = null;
    if (geometryBytes != null) {
      geometry = GeometryEngine.geometryFromEsriShape(geometryBytes,
          Geometry.Type.Unknown);

      // Projects from the table's own spatial reference only when the caller asks for one.
      // Otherwise the geometry keeps the stored coordinates.
      if (spatialReference != null) {
        geometry = GeometryEngine.project(geometry, getSpatialReference(),
            spatialReference);
      }
    }

    // Get feature attributes.
    List<String> fieldNames = new ArrayList<String>();
    if (fields != null && !fields.isEmpty()) {
      for (Field field : fields) {
        fieldNames.add(field.getName());
      }
    }

    // When no fields were asked for, null is passed, not an empty array.
    String[] names = fieldNames.isEmpty() ? null : fieldNames
        .toArray(new String[fieldNames.size()]);

    String json = nativeGetAttributes(getHandle(), tableIndex, objectId, names);

    attributes = GeometryJsonUtils.parseMap(json);

    // A row with no attributes and no geometry is treated as missing, so getFeature returns null
    // for an unknown id.
    if (!attributes.isEmpty() || geometry != null) {
      return new GeodatabaseFeature(objectId, attributes, geometry, this);
    } else {
      return null;
    }
  }

  /**
   * Parses feature.
   */
  private Feature parseFeature(JsonParser parser) {
    if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
      try {
        Map<String, Object> attributes = null;
        Geometry geometry = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String name = parser.getCurrentName();
          parser.nextToken();

          if ("geometry".equals(name)) {
            geometry = GeometryJsonUtils.readGeometry(parser);
          } else if ("attributes".equals(name)) {
            attributes = GeometryJsonUtils.readTypedMap(parser);
          } else {
            parser.skipChildren();
          }
        }

        // Returns null when the object has no attributes key, even if it has a geometry.
        Feature feature = null;
        if (attributes != null) {
          // Stays -1 when the object id attribute is missing or is neither Integer nor Long. The
          // feature is still created.
          long objectId = -1;

          Object value = attributes.get(getObjectIdField());
          if (value != null) {
            if (value instanceof Integer) {
              objectId = ((Integer) value).intValue();
            } else if (value instanceof Long) {
              objectId = ((Long) value).longValue();
            }
          }

          feature = new GeodatabaseFeature(objectId, attributes, geometry, this);
        }

        return feature;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
      return null;
    }
  }

  /**
   * Queries local database.
   */
  private FeatureResult queryAggregate(QueryParameters query) throws IOException {
    String json = LocalGDBUtil
        .nativeQueryAggregate(getHandle(), tableIndex, query.toJSON());

    return FeatureResultParser.parseJson(json);
  }

  /**
   * Converts a feature to a JSON string.
   */
  private static String featureToJson(Feature feature, SpatialReference sr,
      boolean addGeometry) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator generator = new MappingJsonFactory().createJsonGenerator(writer);

    generator.writeStartObject();

    // The attributes key is left out for a feature with no attributes, and the geometry key when
    // addGeometry is false or there is no geometry. The geometry is written in the spatial
    // reference passed in as sr.
    if (!feature.getAttributes().isEmpty()) {
      Map<String, Object> attributes = feature.getAttributes();
      generator.writeFieldName("attributes");
      generator.writeRawValue(GeometryJsonUtils.toTypedJson(attributes));
    }

    if (feature.getGeometry() != null && addGeometry) {
      generator.writeFieldName("geometry");
      generator.writeRawValue(GeometryEngine.geometryToJson(sr, feature.getGeometry()));
    }

    generator.writeEndObject();

    generator.close();

    return writer.getBuffer().toString();
  }

  /**
   * Converts an array of features to a JSON string.
   */
  private String featuresToJson(Feature[] features, boolean addGeometry,
      boolean closure) throws IOException {
    // Keeps commas only between features that were actually written, even when leading entries are
    // null. For example, {null, a, b} with closure gives { "features": [a,b]} and an empty array
    // gives { "features": []}.
    boolean firstFeature = true;

    StringBuilder builder = new StringBuilder();

    if (closure) {
      builder.append("{ \"features\": ");
    }

    builder.append('[');

    for (Feature feature : features) {
      if (feature != null) {
        if (firstFeature) {
          String json = featureToJson(feature, getSpatialReference(),
              addGeometry);
          if (json != null) {
            builder.append(json);
            firstFeature = false;
          }
        } else {
          String json = featureToJson(feature, getSpatialReference(),
              addGeometry);

          if (json != null) {
            builder.append(',');
            builder.append(json);
          }
        }
      }
    }

    builder.append(']');

    if (closure) {
      builder.append("}");
    }

    return builder.toString();
  }

  /**
   * Creates a list of features form a JSON string.
   */
  private List<Feature> parseFeatures(String json) {
    // Null when the input does not start with an object. Otherwise a list, possibly empty, with
    // null features skipped.
    List<Feature> entries = new ArrayList<Feature>();

    try {
      JsonParser parser = GeometryJsonUtils.createParser(json);

      if (!GeometryJsonUtils.isStartObject(parser)) {
        entries = null;
      } else {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String name = parser.getCurrentName();
          parser.nextToken();

          if ("features" == name) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
              while (parser.nextToken() != JsonToken.END_ARRAY) {
                Feature entry = parseFeature(parser);

                if (entry != null) {
                  entries.add(entry);
                }
              }
            }
          } else {
            parser.skipChildren();
          }
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return entries;
  }

  /**
   * Selects Fields in a selection query.
   */
  private List<Field> selectFields(String[] fields) {
    List<Field> fieldList = getFields();

    // A null or empty request, or any request containing "*", keeps every field. Otherwise only
    // names matching exactly are kept, in schema order, and unknown names are dropped. For
    // example, {"NAME","*"} keeps all fields.
    if (fieldList != null && !fieldList.isEmpty() && fields != null
        && fields.length != 0) {
      List<String> fieldArray = Arrays.asList(fields);

      if (!fieldArray.contains("*")) {
        List<Field> filter = new ArrayList<Field>();

        for (Field field : fieldList) {
          if (fieldArray.contains(field.getName())) {
            filter.add(field);
          }
        }

        fieldList = filter;
      }
    }

    return fieldList;
  }

  /**
   * Parses related feature query results.
   */
  private Map<Long, FeatureResult> parseRelatedFeatures(String json,
      GeodatabaseFeatureTable gft, SpatialReference sr) {
    Map<Long, FeatureResult> relatedRecords = new HashMap<Long, FeatureResult>();

    try {
      JsonParser parser = GeometryJsonUtils.createParser(json);

      // Returns null for input that does not start with an object. queryRelatedLocal turns that
      // into an empty map.
      if (!GeometryJsonUtils.isStartObject(parser))
        relatedRecords = null;
      else {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String name = parser.getCurrentName();
          parser.nextToken();

          if ("relatedRecordGroups".equals(name)) {
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
              parser.skipChildren();
            } else {
              while (parser.nextToken() != JsonToken.END_ARRAY) {
                // Stays -1 when a group has no objectId entry, and such groups are dropped below.
                Long objectId = (long) -1;
                ArrayList<Long> relatedObjectIds = new ArrayList<Long>();

                while (parser.nextToken() != JsonToken.END_OBJECT) {
                  name = parser.getCurrentName();
                  parser.nextToken();

                  if ("objectId".equals(name)) {
                    objectId = parser.getLongValue();
                  } else if ("relatedRecords".equals(name)) {
                    if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                      parser.skipChildren();
                    } else {
                      while (parser.nextToken() != JsonToken.END_ARRAY) {
                        relatedObjectIds.add(parser.getLongValue());
                      }
                    }
                  }
                }

                // Copies the related ids into a long[] in the order they were read. A repeated
                // objectId replaces the earlier group, because HashMap.put keeps the last value.
                if (objectId != -1) {
                  int i = 0;
                  long[] ids = new long[relatedObjectIds.size()];

                  for (Iterator<Long> iterator = relatedObjectIds.iterator(); iterator
                      .hasNext();) {
                    ids[i] = iterator.next();

                    i++;
                  }

                  // Each result is built on the related table gft, with that table's display,
                  // object id and field list, not this table's.
                  relatedRecords.put(objectId, new FeatureTableResult(this,
                      gft, ids, sr, gft.getDisplayField(), gft
                          .getObjectIdField(), gft.getFields()));
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return relatedRecords;
  }

  /**
   * Queries by object id.
   */
  private FeatureResult queryByIds(QueryParameters query) {
    long[] ids = LocalGDBUtil.nativeQueryIds(getHandle(), tableIndex,
        query.toJSON());

    // The result carries only the selected fields, in the spatial reference the query asks for.
    List<Field> fields = selectFields(query.getOutFields());

    return new FeatureTableResult(this, this, ids,
        query.getOutSpatialReference(), getDisplayField(), getObjectIdField(),
        fields);
  }

  /**
   * Gets the symbol for a feature.
   */
  Symbol getFeatureSymbol(Feature feature) {
    Symbol symbol = null;

    // Null when the layer has no drawing info or no renderer.
    DrawingInfo drawingInfo = serviceInfo.getDrawingInfo();

    if (drawingInfo != null) {
      Renderer renderer = drawingInfo.getRenderer();

      if (renderer != null) {
        symbol = renderer.getSymbol(feature);
      }
    }

    return symbol;
  }

  /**
   * Adds an attachment to the geodatabase.
   */
  public long addAttachment(long objectId, File attachment,
      String contentType, String attachmentName) throws FileNotFoundException {
    long id = -1;

    if (getHandle() == 0 || tableIndex == -1) {
      return id;
    }

    // The content type must be non-blank. The file must be non-null and exist, and this is checked
    // before the native call. A null attachmentName defaults to the file's own name.
    if ((contentType == null) || contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be null or empty.");
    }

    if (attachment == null) {
      throw new IllegalArgumentException("File cannot be null.");
    } else if (!attachment.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    try {
      id = nativeAddAttachment(getGeodatabase().getHandle(), tableIndex,
          objectId, attachment.getAbsolutePath(), contentType,
          attachmentName != null ? attachmentName : attachment.getName());
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    return id;
  }

  /**
   * Adds an attachment to the geodatabase asynchronously.
   */
  public Future<Long> addAttachment(final long objectId, final File attachment,
      final String contentType, final String attachmentName,
      final CallbackListener<Long> callback) throws FileNotFoundException {
    Future<Long> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    // Validation runs on the caller's thread, so bad arguments throw from this call rather than
    // through the callback.
    if ((contentType == null) || contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be null or empty.");
    }

    if (attachment == null) {
      throw new IllegalArgumentException("File cannot be null.");
    } else if (!attachment.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    future = TaskExecutors.requestPool.submit(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The callback is required. Any failure is reported only through onError, and the future
        // then yields -1.
        try {
          long id = nativeAddAttachment(getGeodatabase().getHandle(),
              tableIndex, objectId, attachment.getAbsolutePath(),
              contentType, attachmentName != null ? attachmentName : attachment
                  .getName());

          callback.onCallback(id);

          return id;
        } catch (Throwable t) {
          callback.onError(t);

          return -1l;
        }
      }
    });

    return future;
  }

  /**
   * Adds a feature to the feature table.
   * 
   * @param feature
   *          the feature to add to the feature table.
   * 
   * @return a unique ID for the added feature.
   * 
   */
  @Override
  public long addFeature(Feature feature) {
    long id = -1;

    if (feature == null || getHandle() == 0 || tableIndex == -1) {
      return id;
    }

    String json;
    try {
      // The feature is sent together with its geometry, wrapped as { "features": [...] }.
      json = featuresToJson(new Feature[] { feature }, true, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    // Only the first returned id is used. The result is -1 when the table is unbound, the feature
    // is null or the native call returns null.
    long[] ids = nativeAddFeature(getHandle(), tableIndex, json);

    if (ids != null) {
      id = ids[0];
    }

    return id;
  }

  /**
   * Adds a list of features to the feature table.
   * 
   * @param features
   *          the features to add to the feature table.
   * 
   * @return the unique IDs of the added features.
   * 
   */
  @Override
  public long[] addFeatures(List<Feature> features) {
    long[] ids = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return ids;
    }

    String json;
    try {
      // The same wrapped format as addFeature, with one entry per non-null feature.
      json = featuresToJson(features.toArray(new Feature[0]), true, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    ids = nativeAddFeature(getHandle(), tableIndex, json);

    if (ids == null) {
      ids = null;
    }

    return ids;
  }

  /**
   * Checks if the layer capabilities allow creating features.
   */
  public boolean canCreate() {
    return (serviceInfo == null ? false : serviceInfo.getCapabilities()
        .isCreateSupported());
  }

  /**
   * Checks if the layer capabilities allow deleting features.
   */
  public boolean canDelete() {
    return (serviceInfo == null ? false : serviceInfo.getCapabilities()
        .isDeleteSupported());
  }

  /**
   * Checks if user can delete a feature.
   */
  public boolean canDelete(long id) {
    if (getHandle() == 0 || tableIndex == -1) {
      return false;
    }

    // The layer capability is checked first. The per-row native check runs only when the layer
    // allows deletes at all.
    if (canDelete()) {
      return nativeCanDelete(getHandle(), tableIndex, id);
    }

    return false;
  }

  /**
   * Checks if the layer capabilities allow updating features.
   */
  public boolean canUpdate() {
    return (serviceInfo == null ? false : serviceInfo.getCapabilities()
        .isUpdateSupported());
  }

  /**
   * Checks if user can update a feature.
   */
  public boolean canUpdate(long objectId) {
    if (getHandle() == 0 || tableIndex == -1) {
      return false;
    }

    // The layer capability is checked first. The per-row native check runs only when the layer
    // allows updates at all.
    if (canUpdate()) {
      return nativeCanUpdate(getHandle(), tableIndex, objectId);
    }

    return false;
  }

  /**
   * Checks if user can update a geometry.
   */
  public boolean canUpdateGeometry() {
    return serviceInfo == null ? false : serviceInfo.isAllowGeometryUpdates();
  }

  /**
   * Checks if a feature with the specified object ID exists in the feature
   * table.
   * 
   * @param id
   *          the object ID of the feature to check for.
   * 
   */
  public boolean checkFeatureExists(long id) {
    // Builds a one-id result and reports whether it yields any feature.
    return getFeatures(new long[] { id }).iterator().hasNext();
  }

  /**
   * Checks and makes sure that output fields are populated.
   */
  protected void checkOutFields(QueryParameters params) {
    if (params == null) {
      return;
    }

    // Null or empty out fields become {"*"}. Otherwise each name is trimmed and the object id
    // field is appended unless it or "*" is already there. For example, {" NAME "} with object id
    // field OBJECTID becomes {"NAME", "OBJECTID"}. When the table is unbound, getObjectIdField()
    // returns null and nothing is appended.
    String[] outFields = params.getOutFields();

    if (outFields == null || outFields.length == 0) {
      params.setOutFields(new String[] { "*" });

      return;
    }

    List<String> arrayFields = new ArrayList<String>();
    for (String field : outFields) {
      arrayFields.add(field.trim());
    }

    String objectId = getObjectIdField();

    if (StringUtils.isNotNullOrEmpty(objectId) && !arrayFields.contains(objectId)
        && !arrayFields.contains("*")) {
      arrayFields.add(objectId);
    }

    params.setOutFields(arrayFields.toArray(new String[0]));
  }

  /**
   * Allows the client application to clear any changes made to the feature
   * table.
   */
  public void clearEdits() {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    nativeRevertChanges(getGeodatabase().getHandle(), tableIndex);
  }

  /**
   * Creates a new feature from a geodatabase feature template.
   */
  public GeodatabaseFeature createFeatureWithTemplate(FeatureTemplate template,
      Geometry geometry) throws TableException {
    // A null template or a template without a prototype gives null instead of throwing.
    if (template == null || template.getPrototype() == null) {
      return null;
    }

    return new GeodatabaseFeature(template.getPrototype(), geometry, this);
  }

  /**
   * Creates a new feature from a feature subtype.
   */
  public GeodatabaseFeature createFeatureWithType(FeatureType type,
      Geometry geometry) throws TableException {
    // Only the first template of the type is used. A type with no templates gives null, and a null
    // type throws NullPointerException.
    if (type.getTemplates().length > 0) {
      return new GeodatabaseFeature(type.getTemplates()[0].getPrototype(),
          geometry, this);
    }

    return null;
  }

  /**
   * Creates a new feature without attributes or geometry.
   */
  public GeodatabaseFeature createNewFeature() throws TableException {
    return new GeodatabaseFeature(null, null, this);
  }

  /**
   * Creates new feature with a set of defined attributes.
   */
  public GeodatabaseFeature createNewFeature(Map<String, Object> attributes,
      Geometry geometry) throws TableException {
    return new GeodatabaseFeature(attributes, geometry, this);
  }

  /**
   * Deletes an attachment for the specific feature asynchronously.
   */
  public Future<Void> deleteAttachment(final long objectId,
      final long attachmentId, final CallbackListener<Void> callback) {
    Future<Void> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    future = TaskExecutors.requestPool.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          nativeDeleteAttachment(getGeodatabase().getHandle(), tableIndex,
              objectId, attachmentId);

          callback.onCallback(null);
        } catch (Throwable t) {
          callback.onError(t);
        }

        return null;
      }
    });

    return future;
  }

  /**
   * Deletes an attachment from the geodatabase.
   */
  public void deleteAttachment(long objectId, long attachmentId) {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    nativeDeleteAttachment(getGeodatabase().getHandle(), tableIndex, objectId,
        attachmentId);
  }

  /**
   * Deletes multiple attachments from the geodatabase asynchronously.
   */
  public Future<Void> deleteAttachments(final long objectId,
      final long[] attachmentId, final CallbackListener<Void> callback) {
    Future<Void> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    future = TaskExecutors.requestPool.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          // Stops at the first failing id. Attachments already deleted stay deleted, and
          // onCallback runs only after every id succeeded.
          for (long id : attachmentId) {
            nativeDeleteAttachment(getGeodatabase().getHandle(), tableIndex,
                objectId, id);
          }

          callback.onCallback(null);
        } catch (Throwable t) {
          callback.onError(t);
        }

        return null;
      }
    });

    return future;
  }

  /**
   * Deletes feature with the specified object ID from the geodatabase.
   */
  @Override
  public void deleteFeature(long objectId) {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    nativeDeleteRows(getHandle(), tableIndex, new long[] { objectId });
  }

  /**
   * Deletes features with the specified object IDs from the geodatabase.
   */
  @Override
  public void deleteFeatures(long[] objectIds) {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    nativeDeleteRows(getHandle(), tableIndex, objectIds);
  }

  /**
   * Compares for equality.
   */
  @Override
  public boolean equals(Object obj) {
    // Two instances are equal when they refer to the same geodatabase and table index, whatever
    // their loaded schema.
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (getClass() != obj.getClass()) {
      return false;
    }

    GeodatabaseFeatureTable other = (GeodatabaseFeatureTable) obj;

    if (geodatabase == null) {
      if (other.geodatabase != null) {
        return false;
      }
    } else if (!geodatabase.equals(other.geodatabase)) {
      return false;
    }

    if (tableIndex != other.tableIndex) {
      return false;
    }

    return true;
  }

  /**
   * Gets a list of features that have been added but not synchronized with the
   * server.
   */
  public List<Feature> getAddedFeatures() {
    if (getHandle() == 0 || tableIndex == -1) {
      return null;
    }

    List<Feature> features = null;

    // The true argument asks for serialized rows. A null reply gives null instead of an empty
    // list.
    String array = nativeGetInsertedRows(getHandle(), tableIndex, true,
        getUnsetId());

    if (array != null) {
      features = parseFeatures(array);
    }

    return features;
  }

  /**
   * Gets the number of features added to the geodatabase after loading but not
   * synchronized with the server.
   */
  public long getAddedFeaturesCount() {
    return nativeGetAddCount(getHandle(), tableIndex);
  }

  /**
   * Returns the capabilities string for the feature service.
   */
  public String getCapabilities() {
    return (serviceInfo == null ? null : serviceInfo.getCapabilities()
        .toString());
  }

  /**
   * Returns copyright information published with the feature layer.
   */
  @Override
  public String getCopyright() {
    return (serviceInfo != null ? serviceInfo.getCopyrightText() : null);
  }

  /**
   * Returns the default definition expression.
   */
  public String getDefaultDefinitionExpression() {
    return serviceInfo == null ? null : serviceInfo.getDefinitionExpression();
  }

  /**
   * Gets a list of features that have been deleted but not synchronized with
   * the server.
   */
  public List<Feature> getDeletedFeatures() {
    if (getHandle() == 0 || tableIndex == -1) {
      return null;
    }

    List<Feature> features = null;

    String array = nativeGetDeletedRows(getHandle(), tableIndex, true,
        getUnsetId());

    if (array != null) {
      features = parseFeatures(array);
    }

    return features;
  }

  /**
   * Gets the number of features deleted after loading but not synchronized with
   * the server
   */
  public long getDeletedFeaturesCount() {
    return nativeGetDeleteCount(getHandle(), tableIndex);
  }

  /**
   * The description of the feature layer.
   */
  public String getDescription() {
    return (serviceInfo != null ? serviceInfo.getDescription() : null);
  }

  /**
   * Returns the display field as defined by the feature layer.
   */
  public String getDisplayField() {
    return serviceInfo == null ? null : serviceInfo.getDisplayField();
  }

  /**
   * Gets information about edits by the feature editors.
   */
  public EditFieldsInfo getEditFieldsInfo() {
    return serviceInfo == null ? null : serviceInfo.getEditFieldsInfo();
  }

  /**
   * Returns information about edits made by the client application.
   */
  public EditInfo getEditInfo(GeodatabaseFeature feature,
      EditInfo.ACTION_TYPE action) {
    EditInfo editInfo = null;

    if (serviceInfo != null && editFieldsInfo != null) {
      String creator = null;
      // Long.MIN_VALUE means no date was found.
      long creationDate = Long.MIN_VALUE;

      // EDIT reads the editor and edit date fields. Every other action reads the creator and
      // creation date fields. The user field must hold a String, or the cast throws
      // ClassCastException.
      switch (action) {
      case EDIT:
        if (editFieldsInfo.getEditorField() != null) {
          creator = (String) feature
              .getAttributeValue(editFieldsInfo.getEditorField());
        }

        if (editFieldsInfo.getEditDateField() != null) {
          creationDate = DateUtils.toMillis(feature.getAttributeValue(editFieldsInfo
              .getEditDateField()));
        }

        break;

      default:
        if (editFieldsInfo.getCreatorField() != null) {
          creator = (String) feature.getAttributeValue(editFieldsInfo
              .getCreatorField());
        }

        if (editFieldsInfo.getCreationDateField() != null) {
          creationDate = DateUtils.toMillis(feature.getAttributeValue(editFieldsInfo
              .getCreationDateField()));
        }

        break;
      }

      // Returns null unless a non-empty user name or a date was found.
      if ((creator != null && creator.length() != 0)
          || (creationDate != Long.MIN_VALUE)) {
        editInfo = new EditInfo(creator, creationDate, action);
      }
    }

    return editInfo;
  }

  /**
   * Gets a list of updatable fields.
   */
  public List<Field> getEditableAttributeFields() {
    List<Field> fields = null;

    if (serviceInfo != null) {
      fields = new ArrayList<Field>();

      for (Field field : serviceInfo.getFields()) {
        if (field.isEditable()) {
          fields.add(field);
        }
      }
    }

    return fields;
  }

  /**
   * Returns the extent of all the features in the feature table.
   */
  @Override
  public Envelope getExtent() {
    Envelope extent = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return extent;
    }

    double[] env = nativeGetExtent(getHandle(), tableIndex);

    // Builds an extent only from exactly four values, passed to Envelope in the order received.
    // Any other length gives null.
    if (env != null && env.length == 4) {
      extent = new Envelope(env[0], env[1], env[2], env[3]);
    }

    return extent;
  }

  /**
   * Gets the feature in this feature table based on the object ID.
   */
  @Override
  public Feature getFeature(long objectId) throws TableException {
    return getFeature(objectId, null);
  }

  /**
   * Gets the feature in this feature table based on the object ID, projected
   * to the given spatial reference if one is given.
   */
  public Feature getFeature(long objectId, SpatialReference spatialReference) throws TableException {
    return readFeature(objectId, spatialReference, null);
  }

  /**
   * Returns the feature service layer ID.
   */
  public int getFeatureServiceLayerId() {
    // -1 when there is no service info.
    return (serviceInfo == null ? -1 : serviceInfo.getId());
  }

  /**
   * Returns the name of the feature layer defined with a feature service.
   */
  public String getFeatureServiceLayerName() {
    return serviceInfo == null ? null : serviceInfo.getName();
  }

  /**
   * Gets the list of feature templates.
   */
  public List<FeatureTemplate> getFeatureTemplates() {
    return serviceInfo == null ? null : serviceInfo.getTemplates();
  }

  /**
   * Gets the feature subtype from the subtype name.
   */
  public FeatureType getFeatureType(String typeName) {
    return serviceInfo == null ? null : serviceInfo.getSubType(typeName);
  }

  /**
   * Gets the feature subtypes for the layer.
   */
  public List<FeatureType> getFeatureTypes() {
    return serviceInfo == null ? null : Arrays
        .asList(serviceInfo.getSubTypes());
  }

  /**
   * Returns an object to access the features via ID.
   */
  @Override
  public FeatureResult getFeatures(long[] ids) {
    // Null when unbound. The ids are not projected, because the spatial reference is null.
    return (getHandle() == 0 || tableIndex == -1) ? null
        : new FeatureTableResult(this, this, ids, null, getDisplayField(),
            getObjectIdField(), getFields());
  }

  /**
   * Gets the field using the field name.
   */
  @Override
  public Field getField(String name) {
    // The name is lowercased before lookup, and a null name throws NullPointerException.
    return serviceInfo == null ? null : serviceInfo.getField(name.toLowerCase());
  }

  /**
   * Returns a list of attribute fields that you can apply to the attribute
   * table.
   */
  @Override
  public List<Field> getFields() {
    return serviceInfo == null ? null : Arrays.asList(serviceInfo.getFields());
  }

  /**
   * Gets the geodatabase this feature table originated from.
   */
  public Geodatabase getGeodatabase() {
    return geodatabase;
  }

  /**
   * Returns the geometry type as defined by the feature layer.
   */
  public Geometry.Type getGeometryType() {
    // UNKNOWN when there is no service info.
    return serviceInfo == null ? Geometry.Type.Unknown : serviceInfo
        .getGeometryType();
  }

  /**
   * Gets the global ID field.
   */
  public String getGlobalIdField() {
    return (getHandle() == 0 || tableIndex == -1) ? null : nativeGetGlobalId(
        getGeodatabase().getHandle(), tableIndex);
  }

  /**
   * Gets handle to native object.
   */
  protected long getHandle() {
    // Needs geodatabase to be non-null. A zero handle is treated as unbound throughout this class.
    return geodatabase.getHandle();
  }

  /**
   * Gets service information for this layer.
   */
  public LayerServiceInfo getLayerServiceInfo() {
    return serviceInfo;
  }

  /**
   * Gets the number of features in the table.
   */
  @Override
  public long getNumberOfFeatures() {
    // -1 when unbound.
    return (getHandle() == 0 || tableIndex == -1) ? -1 : nativeGetRowCount(
        getGeodatabase().getHandle(), tableIndex);
  }

  /**
   * Gets objectId field.
   */
  public String getObjectIdField() {
    return (getHandle() == 0 || tableIndex == -1) ? null : nativeGetRowId(
        getGeodatabase().getHandle(), tableIndex);
  }

  /**
   * Gets rules for feature ownership.
   */
  public OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures() {
    return serviceInfo == null ? null : serviceInfo
        .getOwnershipBasedAccessControlForFeatures();
  }

  /**
   * Gets the relationship with the specified ID.
   */
  protected Relationship getRelationship(int relationshipId) {
    // Linear scan that returns the first relationship with a matching id, or null.
    if (getRelationships() != null) {
      for (Relationship relationship : getRelationships()) {
        if (relationship.getId() == relationshipId) {
          return relationship;
        }
      }
    }

    return null;
  }

  /**
   * Gets a list of relationships for this table.
   */
  public List<Relationship> getRelationships() {
    return relationships;
  }

  /**
   * Gets the spatial reference of this layer.
   */
  @Override
  public SpatialReference getSpatialReference() {
    SpatialReference sr = null;

    // Only the handle is checked here. A non-positive wkid gives null instead of a spatial
    // reference.
    if (getHandle() == 0) {
      return sr;
    }

    int wkid = nativeGetSpatialReference(getHandle(), tableIndex);

    if (wkid > 0) {
      sr = SpatialReference.create(wkid);
    }

    return sr;
  }

  /**
   * Returns name of the feature layer.
   */
  @Override
  public String getTableName() {
    return (serviceInfo != null ? serviceInfo.getName() : null);
  }

  /**
   * Gets the type id field.
   */
  public String getTypeIdField() {
    return serviceInfo == null ? null : serviceInfo.getTypeIdField();
  }

  /**
   * Gets a list of features that have been updated but not synchronized with
   * the server.
   */
  public List<Feature> getUpdatedFeatures() {
    if (getHandle() == 0 || tableIndex == -1) {
      return null;
    }

    List<Feature> features = null;

    String array = nativeGetChangedRows(getHandle(), tableIndex, true,
        getUnsetId());

    if (array != null) {
      features = parseFeatures(array);
    }

    return features;
  }

  /**
   * Gets the number of features updated in the geodatabase after loading the
   * data but not synchronized with the server.
   */
  public long getUpdatedFeaturesCount() {
    return nativeGetUpdateCount(getHandle(), tableIndex);
  }

  /**
   * Checks if this layer has attachments.
   */
  public boolean hasAttachments() {
    return (getHandle() == 0 || tableIndex == -1) ? false
        : nativeAttachmentsEnabled(getHandle(), tableIndex);
  }

  /**
   * Returns a value indicating if this feature table contains geometry or not.
   */
  @Override
  public boolean hasGeometry() {
    // There is no unbound guard. The result is the inverse of the native is-table check.
    return !nativeIsTable(getHandle(), tableIndex);
  }

  /**
   * Gets the hash code.
   */
  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal tables hash alike.
    final int prime = 31;
    int result = 1;

    result = prime * result + ((geodatabase == null) ? 0 : geodatabase.hashCode());

    result = prime * result + tableIndex;

    return result;
  }

  /**
   * Indicates if this is an aggregate query.
   */
  protected boolean isAggregateQuery(QueryParameters params) {
    // Aggregate only when there is at least one out statistic.
    return (params != null && params.getOutStatistics() != null && params
        .getOutStatistics().length > 0);
  }

  /**
   * Checks if client can update geometry of features.
   */
  public boolean isAllowGeometryUpdates() {
    return canUpdateGeometry();
  }

  /**
   * Indicates whether the dataset can be edited.
   */
  @Override
  public boolean isEditable() {
    // A case-insensitive substring test on the capabilities string. For example,
    // "Query,Editing,Create" counts as editable.
    return (serviceInfo == null ? false : serviceInfo.getCapabilities()
        .toString().toLowerCase().contains("editing"));
  }

  /**
   * Adds an attachment to the geodatabase.
   */
  native long nativeAddAttachment(long geodatabaseHandle, int tableIndex,
      long objectId, String filename, String contentType, String attachmentName);

  /**
   * Adds features to the geodatabase.
   */
  native long[] nativeAddFeature(long geodatabaseHandle, int tableIndex,
      String serializedFeatures);

  /**
   * Checks if attachments are enabled for the geodatabase table.
   */
  native boolean nativeAttachmentsEnabled(long geodatabaseHandle, int tableIndex);

  /**
   * Checks if a user can delete a feature from the geodatabase.
   */
  native boolean nativeCanDelete(long geodatabaseHandle, int tableIndex,
      long objectId);

  /**
   * Checks if a user can update a feature in the geodatabase.
   */
  native boolean nativeCanUpdate(long geodatabaseHandle, int tableIndex,
      long objectId);

  /**
   * Checks object IDs in the geodatabase.
   */
  native long[] nativeCheckIDs(long geodatabaseHandle, int tableIndex, long[] ids);

  /**
   * Deletes an attachment from the geodatabase.
   */
  native void nativeDeleteAttachment(long geodatabaseHandle, int tableIndex,
      long objectId, long attachmentId);

  /**
   * Deletes rows from the geodatabase.
   */
  native void nativeDeleteRows(long geodatabaseHandle, int tableIndex, long[] ids);

  /**
   * Gets number of inserted rows in the geodatabase.
   */
  native long nativeGetAddCount(long geodatabaseHandle, int tableIndex);

  /**
   * Gets attributes from the geodatabase.
   */
  native String nativeGetAttributes(long geodatabaseHandle, int tableIndex,
      long objectId, String[] fields);

  /**
   * Gets changed rows from the geodatabase.
   */
  native String nativeGetChangedRows(long geodatabaseHandle, int tableIndex,
      boolean serialize, long filter);

  /**
   * Gets the deleted row count.
   */
  native long nativeGetDeleteCount(long geodatabaseHandle, int tableIndex);

  /**
   * Gets deleted rows.
   */
  native String nativeGetDeletedRows(long geodatabaseHandle, int tableIndex,
      boolean serialize, long filter);

  /**
   * Gets the extent from the geodatabase.
   */
  native double[] nativeGetExtent(long geodatabaseHandle, int tableIndex);

  /**
   * Gets the geometry of a feature from the geodatabase.
   */
  native byte[] nativeGetGeometry(long geodatabaseHandle, int tableIndex,
      long objectId);

  /**
   * Gets global id field from geodatabase.
   */
  native String nativeGetGlobalId(long geodatabaseHandle, int tableIndex);

  /**
   * Gets inserted rows from the geodatabase.
   */
  native String nativeGetInsertedRows(long geodatabaseHandle, int tableIndex,
      boolean serialize, long filter);

  /**
   * Gets the row count from the geodatabase.
   */
  native long nativeGetRowCount(long geodatabaseHandle, int tableIndex);

  /**
   * Gets object id field from geodatabase.
   */
  native String nativeGetRowId(long geodatabaseHandle, int tableIndex);

  /**
   * Gets the feature table schema from geodatabase in JSON.
   */
  native String nativeGetSchema(long geodatabaseHandle, int tableIndex);

  /**
   * Gets the spatial reference of the geodatabase table.
   */
  native int nativeGetSpatialReference(long geodatabaseHandle, int tableIndex);

  /**
   * Gets updated row count from geodatabase.
   */
  native long nativeGetUpdateCount(long geodatabaseHandle, int tableIndex);

  /**
   * Checks if the geodatabase table is a table without geometry.
   */
  native boolean nativeIsTable(long geodatabaseHandle, int tableIndex);

  /**
   * Queries information about attachments in the geodatabase.
   */
  native String nativeQueryAttachmentInfos(long geodatabaseHandle,
      int tableIndex, long objectId);

  /**
   * Retrieves an attachment from the geodatabase.
   */
  native byte[] nativeRetrieveAttachment(long geodatabaseHandle,
      int tableIndex, long objectId, long attachmentId);

  /**
   * Canecls any edits made to the geodatabase table.
   */
  native void nativeRevertChanges(long geodatabaseHandle, int tableIndex);

  /**
   * Updates an attachment in the geodatabase.
   */
  native void nativeUpdateAttachment(long geodatabaseHandle, int tableIndex,
      long objectId, long attachmentId, String filePath,
      String contentType, String attachmentName);

  /**
   * Updates attributes in the geodatabase.
   */
  native void nativeUpdateAttributes(long geodatabaseHandle, int tableIndex,
      long objectId, String serializedFeature);

  /**
   * Updates the geometry in the geodatabase.
   */
  native void nativeUpdateGeometry(long geodatabaseHandle, int tableIndex,
      long objectId, byte[] geometryArray);

  /**
   * Queries information about attachments synchronously.
   */
  protected List<AttachmentInfo> queryAttachmentInfos(long objectId) throws IOException {
    List<AttachmentInfo> infos = null;

    String json = nativeQueryAttachmentInfos(getGeodatabase().getHandle(),
        tableIndex, objectId);

    // Null when the native call returns null or the JSON is not an array. [] gives an empty list.
    if (json != null) {
      JsonParser parser = GeometryJsonUtils.createParser(json);

      // Advance to the first token if the parser has not started yet.
      boolean isArray = parser.getCurrentToken() == null ? parser.nextToken() == JsonToken.START_ARRAY
          : parser.getCurrentToken() == JsonToken.START_ARRAY;

      if (isArray) {
        infos = new ArrayList<AttachmentInfo>();

        while (parser.nextToken() != JsonToken.END_ARRAY) {
          AttachmentInfo info = AttachmentInfo.fromJson(parser);
          infos.add(info);
        }
      }
    }

    return infos;
  }

  /**
   * Queries information about attachments asynchronously.
   */
  public Future<List<AttachmentInfo>> queryAttachmentInfos(final long objectId,
      final CallbackListener<List<AttachmentInfo>> callback) {
    Future<List<AttachmentInfo>> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    future = TaskExecutors.requestPool
        .submit(new Callable<List<AttachmentInfo>>() {
          @Override
          public List<AttachmentInfo> call() throws Exception {
            try {
              List<AttachmentInfo> infos = queryAttachmentInfos(objectId);

              callback.onCallback(infos);

              return infos;
            } catch (Throwable t) {
              callback.onError(t);

              return null;
            }
          }
        });

    return future;
  }

  /**
   * Queries features asynchronously.
   */
  @Override
  public Future<FeatureResult> queryFeatures(final QueryParameters query,
      final CallbackListener<FeatureResult> callback) {
    // Runs on the caller's thread before the task is submitted. The caller's QueryParameters
    // object is changed in place even if the task never runs.
    checkOutFields(query);

    // Execute query.
    return TaskExecutors.requestPool.submit(new Callable<FeatureResult>() {

      @Override
      public FeatureResult call() throws Exception {
        try {
          FeatureResult result = queryFeaturesInner(query);

          callback.onCallback(result);

          return result;
        } catch (Throwable t) {
          callback.onError(t);

          return null;
        }
      }
    });
  }

  /**
   * Queries features.
   */
  protected FeatureResult queryFeaturesInner(QueryParameters query) throws IOException {
    // A query with at least one out statistic takes the aggregate path and parses native JSON.
    // Every other query resolves object ids first and wraps them in a FeatureTableResult.
    return (isAggregateQuery(query) ? queryAggregate(query)
        : queryByIds(query));
  }

  /**
   * Queries list of feature ids asynchronously.
   */
  @Override
  public Future<long[]> queryIds(final QueryParameters query,
      final CallbackListener<long[]> callback) {
    // Execute query.
    return TaskExecutors.requestPool.submit(new Callable<long[]>() {

      @Override
      public long[] call() throws Exception {
        try {
          long[] ids = LocalGDBUtil.nativeQueryIds(getHandle(), tableIndex,
              query.toJSON());

          callback.onCallback(ids);

          return ids;
        } catch (Throwable t) {
          callback.onError(t);

          return null;
        }
      }
    });
  }

  /**
   * Queries related features.
   * <p/>
   * The query will return a map from feature Ids to the related records as
   * defined in the related query parameters.
   * 
   * @param query
   *          the related query parameters that define which records you want
   *          to find, and the output fields you want associated with the
   *          selected records.
   * 
   * @param callback
   *          the listener that will be called when the query is complete
   * 
   * @return the future of the query
   */
  public Future<Map<Long, FeatureResult>> queryRelated(
      final RelatedQueryParameters query,
      final CallbackListener<Map<Long, FeatureResult>> callback) {

    // Execute query.
    return TaskExecutors.requestPool
        .submit(new Callable<Map<Long, FeatureResult>>() {

          @Override
          public Map<Long, FeatureResult> call() throws Exception {
            try {
              Map<Long, FeatureResult> map = queryRelatedLocal(query);

              callback.onCallback(map);

              return map;
            } catch (Throwable t) {
              callback.onError(t);

              return null;
            }
          }
        });
  }

  /**
   * Queries related features.
   */
  protected Map<Long, FeatureResult> queryRelatedLocal(RelatedQueryParameters query) {
    // An unknown relationship id throws before any native query runs.
    Relationship relationship = getRelationship(query.getRelationshipId());

    if (relationship == null) {
      throw new RuntimeException("Relationship ID does not exist.");
    }

    String json = LocalGDBUtil.nativeRelatedQueryIds(getHandle(), tableIndex,
        query.toJSON());

    Map<Long, FeatureResult> features = parseRelatedFeatures(json,
        relationship.getRelatedTable(), query.getOutSpatialReference());

    // Callers never get null. A failed parse becomes an immutable empty map.
    if (features == null) {
      features = Collections.emptyMap();
    }

    return features;
  }

  /**
   * Retrieves an attachment from the geodatabase.
   */
  protected ByteArrayInputStream retrieveAttachment(long objectId,
      long attachmentId) {
    ByteArrayInputStream stream = null;

    byte[] data = nativeRetrieveAttachment(getGeodatabase().getHandle(),
        tableIndex, objectId, attachmentId);

    // Null when the native call returns no data.
    if (data != null) {
      stream = new ByteArrayInputStream(data);
    }

    return stream;
  }

  /**
   * Retrieves an attachment from the geodatabase asynchronously.
   */
  public Future<InputStream> retrieveAttachment(final long objectId,
      final long attachmentId, final CallbackListener<InputStream> callback) {
    Future<InputStream> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    future = TaskExecutors.requestPool.submit(new Callable<InputStream>() {
      @Override
      public InputStream call() throws Exception {
        try {
          InputStream stream = retrieveAttachment(objectId, attachmentId);

          callback.onCallback(stream);

          return stream;
        } catch (Throwable t) {
          callback.onError(t);

          return null;
        }
      }
    });

    return future;
  }

  /**
   * Tests if geometry can be updated.
   * 
   * @throws TableException
   *           if the table does not allow geometry updates.
   */
  protected void testAllowGeometryUpdates() throws TableException {
    // Throws before any native write happens.
    if (!isAllowGeometryUpdates()) {
      throw new TableException(geometryUpdateErrorMessage);
    }
  }

  /**
   * Prints geodatabase table information.
   */
  @Override
  public String toString() {
    return "GeodatabaseFeatureTable [" + "Name=" + getTableName() + ", ID="
        + getFeatureServiceLayerId() + ", geodatabase=" + geodatabase + "]";
  }

  /**
   * Updates an attachment in the geodaabase asynchronously.
   */
  public Future<Void> updateAttachment(final long objectId,
      final long attachmentId, final File attachment,
      final String contentType, final String attachmentName,
      final CallbackListener<Void> callback) throws FileNotFoundException {
    Future<Void> future = null;

    if (getHandle() == 0 || tableIndex == -1) {
      return future;
    }

    // Same rules as the synchronous overload, checked on the caller's thread before submission.
    // Each argument is optional, but a given value must not be blank and a given file must exist.
    if ((contentType != null) && contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be empty.");
    }

    if ((attachmentName != null) && attachmentName.trim().isEmpty()) {
      throw new IllegalArgumentException("File name cannot be empty.");
    }

    if ((attachment != null) && !attachment.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    future = TaskExecutors.requestPool.submit(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          nativeUpdateAttachment(getGeodatabase().getHandle(), tableIndex,
              objectId,
              attachmentId, (attachment == null ? null : attachment
                  .getAbsolutePath()), contentType, attachmentName);

          callback.onCallback(null);
        } catch (Throwable t) {
          callback.onError(t);
        }

        return null;
      }
    });

    return future;
  }

  /**
   * Updates attachments in the geodatabase.
   */
  public void updateAttachment(long objectId, long attachmentId,
      File attachment, String contentType, String attachmentName)
      throws FileNotFoundException {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    // All parameters are optional, but those given must not be empty and the
    // file must exist.
    if ((contentType != null) && contentType.trim().isEmpty()) {
      throw new IllegalArgumentException("Content type cannot be empty.");
    }

    if ((attachmentName != null) && attachmentName.trim().isEmpty()) {
      throw new IllegalArgumentException("File name cannot be empty.");
    }

    if ((attachment != null) && !attachment.exists()) {
      throw new FileNotFoundException("File cannot be found.");
    }

    nativeUpdateAttachment(getGeodatabase().getHandle(), tableIndex, objectId,
        attachmentId, (attachment == null ? null
            : attachment.getAbsolutePath()), contentType, attachmentName);
  }

  /**
   * Updates the geometry of a feature in the feature table.
   */
  public void updateFeature(long objectId, Geometry geometry)
      throws TableException {
    updateFeature(objectId, new GeodatabaseFeature(null, geometry, this));
  }

  /**
   * Updates the attributes and geometry of an existing Feature.
   * 
   * @param objectId
   *          object id of the existing feature.
   * 
   * @param feature
   *          a feature with updated information.
   * 
   * @throws TableException
   *           if the geometry is given but the table does not allow geometry
   *           updates.
   * 
   */
  @Override
  public void updateFeature(long objectId, Feature feature)
      throws TableException {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    // Geometry is written before attributes, and testAllowGeometryUpdates() runs first, so a
    // refused geometry update throws before anything is written. If building the attribute JSON
    // fails afterwards, the geometry written just before stays in place.
    if (feature.getGeometry() != null) {
      testAllowGeometryUpdates();

      byte[] geometryArray = GeometryEngine
          .geometryToEsriShape(feature.getGeometry());

      nativeUpdateGeometry(getHandle(), tableIndex, objectId, geometryArray);
    }

    String json;
    try {
      // Passes addGeometry false because the geometry already went through nativeUpdateGeometry as
      // an Esri shape. Only the attributes key reaches nativeUpdateAttributes.
      json = featuresToJson(new Feature[] { feature }, false, true);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    nativeUpdateAttributes(getHandle(), tableIndex, objectId, json);
  }

  /**
   * Updates the attributes of existing feautre in the feature table.
   */
  public void updateFeature(long objectId, Map<String, Object> attributes)
      throws TableException {
    updateFeature(objectId, new GeodatabaseFeature(attributes, null, this));
  }

  /**
   * Updates the attributes and geometry of existing feature in the feature
   * table.
   */
  public void updateFeature(long objectId, Map<String, Object> attributes,
      Geometry geometry) throws TableException {
    updateFeature(objectId, new GeodatabaseFeature(attributes, geometry, this));
  }

  /**
   * Updates a set of existing Features in the feature table.
   */
  @Override
  public void updateFeatures(long[] objectIds, List<Feature> features)
      throws TableException {
    if (getHandle() == 0 || tableIndex == -1) {
      return;
    }

    // Pairs objectIds[i] with features.get(i) and stops after objectIds.length entries, so
    // features must hold at least that many items. Each feature is written on its own. If feature
    // 3 of 5 throws a TableException for its geometry, features 1 and 2 stay written and features
    // 3 to 5 are not touched.
    for (int i = 0; i != objectIds.length; i++) {
      Geometry geometry = features.get(i).getGeometry();

      if (geometry != null) {
        testAllowGeometryUpdates();

        nativeUpdateGeometry(getHandle(), tableIndex, objectIds[i],
            GeometryEngine.geometryToEsriShape(geometry));
      }

      String json;
      try {
        json = featuresToJson(new Feature[] { features.get(i) }, false, true);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

      nativeUpdateAttributes(getHandle(), tableIndex, objectIds[i], json);
    }
  }
/**
 * A FeatureResult whose features are read from the table on demand by object id.
 */
static class FeatureTableResult extends FeatureResult
{

    FeatureTableResult(GeodatabaseFeatureTable owner, GeodatabaseFeatureTable table, long oids[], SpatialReference spatialReference, String displayFieldName, 
            String objectIdFieldName, List fields)
    {
        objectIds = null;
        this.spatialReference = null;
        this.table = null;
        this.owner = owner;
        // Null oids become an empty array, so featureCount() returns 0 and the iterator never gets
        // null.
        objectIds = oids != null ? oids : new long[0];
        this.spatialReference = spatialReference;
        this.table = table;
        setDisplayFieldName(displayFieldName);
        setObjectIdFieldName(objectIdFieldName);
        setFields(fields);
    }

    @Override
    public long featureCount()
    {
        return objectIds.length;
    }

    @Override
    public Iterator<Object> iterator()
    {
        // Each call returns a fresh iterator that starts at the first id and checks the ids
        // natively again.
        return new GeodatabaseFeatureTable.FeatureIterator(owner, table, objectIds, spatialReference, getFields());
    }

    final GeodatabaseFeatureTable owner;
    long objectIds[];
    SpatialReference spatialReference;
    GeodatabaseFeatureTable table;
}
/**
 * Reads features one at a time, on each next(), from the ids kept by nativeCheckIDs.
 */
static class FeatureIterator
    implements Iterator<Object>
{

    public FeatureIterator(GeodatabaseFeatureTable owner, GeodatabaseFeatureTable table, long objectIds[], SpatialReference spatialReference, List fields)
    {
        this.owner = owner;
        position = new AtomicInteger(0);
        if(table == null)
            throw new RuntimeException("table cannot be null");
        if(objectIds == null)
            throw new RuntimeException("oids cannot be null");
        // Only the checked ids are iterated, so size() counts those and not the objectIds passed
        // in.
        checkedIds = owner.nativeCheckIDs(owner.getHandle(), table.tableIndex, objectIds);
        this.table = table;
        this.spatialReference = spatialReference;
        this.fields = fields;
    }

    public int size()
    {
        return checkedIds.length;
    }

    public Feature nextFeature()
    {
        try
        {
            // The position advances only after a successful read, so a TableException leaves it on
            // the same id.
            Feature feature = table.readFeature(checkedIds[position.get()], spatialReference, fields);
            position.incrementAndGet();
            return feature;
        }
        catch(TableException tie)
        {
            // Wrapped because Iterator.next cannot declare the checked TableException.
            throw new RuntimeException(tie);
        }
        catch(ArrayIndexOutOfBoundsException aioore)
        {
            // past the last id
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean hasNext()
    {
        // With an empty checked-id array this is false from the start.
        return position.get() < size();
    }

    @Override
    public Object next()
    {
        return nextFeature();
    }

    @Override
    public void remove()
    {
        // Features cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }

    final GeodatabaseFeatureTable owner;
    private final GeodatabaseFeatureTable table;
    private final SpatialReference spatialReference;
    private final AtomicInteger position;
    private final long checkedIds[];
    private final List<Field> fields;
}
}
