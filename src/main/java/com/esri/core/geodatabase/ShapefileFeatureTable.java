package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.tasks.features.FeatureResultParser;
import com.esri.core.internal.util.ApiConstants;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.table.FeatureTable;
import com.esri.core.tasks.query.QueryParameters;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * Read-only feature table backed by a shapefile.
 */
public final class ShapefileFeatureTable extends FeatureTable
{

  static
  {
    // Runs once when the class loads, before any constructor makes a native call.
    ApiConstants.getInstance().initialize();
  }

  private static final String EDITING_NOT_SUPPORTED = "Shapefile editing is not supported";;

  /**
   * Filled on the first getFields call and reused after that.
   */
  private List<com.esri.core.map.Field> cachedFields;

  // Geodatabase object this table is coming from
  private final Geodatabase geodatabase;

  private SpatialReference spatialReference;

  /**
   * Opens the shapefile at the given path.
   * 
   * @param shapefilePath
   *          path of the shapefile
   */
  public ShapefileFeatureTable(String shapefilePath) throws FileNotFoundException
  {
    if (shapefilePath == null)
    {
      throw new NullPointerException("Path cannot be null.");
    }

    // Every native call takes the handle of this geodatabase. getHandle gives 0 when there is
    // none, and the getters below then return empty defaults.
    geodatabase = Geodatabase.openShapefile(shapefilePath);

    // Read once at open from the native well-known ID and never refreshed.
    spatialReference = SpatialReference.create(nativeGetSpatialReference(getHandle()));

  }

  /**
   * Native table index 0 is used, the same first layer getTableName reports. With a callback, an
   * error goes to onError, and onCallback still runs with a null result. Without a callback, the
   * error is rethrown wrapped.
   */
  final FeatureResult queryAggregates(QueryParameters query,
      CallbackListener<FeatureResult> callback)
  {
    FeatureResult result = null;
    try
    {
      String json = query.toJSON();
      String resultStr = LocalGDBUtil.nativeQueryAggregateTableIdx(this.getHandle(), 0, json);
      result = FeatureResultParser.parseJson(resultStr);
    }
    catch (Exception e)
    {
      if (callback == null)
        throw new RuntimeException(e);
      else
        callback.onError(e);
    }
    finally
    {
      if (callback != null)
        callback.onCallback(result);
    }
    return result;
  }

  /**
   * Only the matching ids are fetched here. Features are read one by one when the result is
   * iterated. Same error and callback rules as queryAggregates.
   */
  final FeatureResult queryIdsAsResult(QueryParameters query,
      CallbackListener<FeatureResult> callback)
  {
    FeatureResult result = null;
    try
    {
      long[] oids = LocalGDBUtil.nativeQueryIdsTableIdx(this.getHandle(), 0, query.toJSON());
      result = new IdFeatureResult(this, this, oids, query.getOutSpatialReference(), "",
          getObjectIdField(), null);
    }
    catch (Exception e)
    {
      if (callback == null)
        throw new RuntimeException(e);
      else
        callback.onError(e);
    }
    finally
    {
      if (callback != null)
        callback.onCallback(result);
    }
    return result;
  }

  @Override
  public long addFeature(Feature feature)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);
  }

  @Override
  public long[] addFeatures(List<Feature> features)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);

  }

  @Override
  public void deleteFeature(long objectId)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);
  }

  @Override
  public void deleteFeatures(long[] objectIds)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);
  }

  /**
   * Releases the underlying geodatabase.
   */
  public void dispose()
  {
    // finalize calls this again when the table is collected, so it can run more than once.
    if (geodatabase != null)
      geodatabase.dispose();
  }

  @Override
  protected void finalize()
  {
    dispose();
  }

  @Override
  public String getCopyright()
  {
    return null;
  }

  @Override
  public Envelope getExtent()
  {
    // Null when the handle is 0 or the native array is not exactly four values. The order is xmin,
    // ymin, xmax, ymax.
    Envelope env = null;

    if (getHandle() != 0)
    {
      double[] envarr = this.nativeGetExtent(getHandle());
      if (envarr != null && envarr.length == 4)
      {
        env = new Envelope(envarr[0], envarr[1], envarr[2], envarr[3]);
      }
    }
    return env;
  }

  @Override
  public Feature getFeature(long objectId)
  {
    return getFeature(objectId, null);
  }

  /**
   * Gets a feature from the table by its object id. Fetches the geometry and
   * associate attributes from this feature table.
   * 
   * @param objectId
   *          Object id
   * @param outSR
   *          Spatial reference to output geometry in. If null, the spatial
   *          reference from the table will be used.
   * @return Shapefile feature, or null if it has neither attributes nor geometry
   */
  public Feature getFeature(long objectId, SpatialReference outSR)
  {

    // Returns null when the handle is 0, or when the row has no attributes and no geometry.
    ShapefileFeature feature = null;

    if (getHandle() != 0)
    {
      byte[] buffer = this.nativeGetGeometry(getHandle(), objectId);
      Geometry geom = null;
      if (buffer != null)
      {
        // UNKNOWN lets the shape buffer itself decide the geometry type.
        geom = GeometryEngine.geometryFromEsriShape(buffer, Geometry.Type.Unknown);

        if (outSR != null)
        {
          // Projects from the table's spatial reference only when an output reference is asked
          // for.
          geom = GeometryEngine.project(geom, getSpatialReference(), outSR);
        }
      }

      String s = nativeGetAttributes(getHandle(), objectId);
      Map<String, Object> attrs = null;
      attrs = GeometryJsonUtils.parseMap(s);

      if (!attrs.isEmpty() || geom != null)
      {
        feature = new ShapefileFeature(objectId, attrs, geom, this);
      }
    }

    return feature;
  }

  @Override
  public FeatureResult getFeatures(final long[] oids)
  {
    FeatureResult result = null;
    if (getHandle() != 0)
    {
      // The ids are not checked here. FeatureIterator filters them through nativeCheckIDs when
      // iterated.
      result = new IdFeatureResult(this, this, oids, null, getDisplayFieldName(), getObjectIdField(),
          getFields());
    }
    return result;
  }

  @Override
  public Field getField(String name)
  {
    if (getHandle() != 0)
    {
      for (Field fld : getFields())
      {
        // Name match ignores case, so "NAME" and "name" find the same field.
        if (fld.getName().equalsIgnoreCase(name))
          return fld;
      }
    }
    return null;
  }

  @Override
  public List<com.esri.core.map.Field> getFields()
  {
    // Empty list when the handle is 0. If the native call returns null, nothing is cached, null is
    // returned, and the next call tries again. A parse failure is rethrown with only its message.
    List<com.esri.core.map.Field> lst = null;
    if (getHandle() == 0)
      lst = Collections.emptyList();
    else if (cachedFields != null)
      lst = cachedFields;
    else
    {
      try
      {
        String fields = nativeGetFields(getHandle());
        if (fields != null)
          cachedFields = com.esri.core.map.Field.fromJson(fields);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e.getMessage());
      }
      lst = cachedFields;
    }
    return lst;
  }

  private String getDisplayFieldName()
  {
    return null;
  }

  public Geometry.Type getGeometryType()
  {
    return getHandle() == 0 ? Geometry.Type.Unknown : GeometryJsonUtils.esriTypeToGeometryType(nativeGetGeometryType(getHandle()));
  }

  public long getHandle()
  {
    return geodatabase != null ? geodatabase.getHandle() : 0;
  }

  @Override
  public long getNumberOfFeatures()
  {
    // -1 means the table has no open handle.
    return getHandle() == 0 ? -1 : nativeGetRowCount(getHandle());
  }

  public String getObjectIdField()
  {
    return getHandle() == 0 ? null : nativeGetRowIdFieldName(getHandle());
  }

  @Override
  public SpatialReference getSpatialReference()
  {
    return this.spatialReference;
  }

  @Override
  public String getTableName()
  {
    return (String) geodatabase.getLayerNames().get(0);
  }

  @Override
  public boolean hasGeometry()
  {
    return true;
  }

  /**
   * The attributes key is left out when there are none. The geometry key is written only when
   * present and asked for. The feature's attribute map must be non-null.
   */
  private static String featureToJson(Feature feature, SpatialReference outSR, boolean returnGeometry)
      throws IOException
  {
    StringWriter w = new StringWriter();
    JsonGenerator jsonGen = new MappingJsonFactory().createJsonGenerator(w);

    jsonGen.writeStartObject();

    if (!feature.getAttributes().isEmpty())
    {
      Map<String, Object> attrsMap = feature.getAttributes();
      jsonGen.writeFieldName("attributes");
      jsonGen.writeRawValue(GeometryJsonUtils.toTypedJson(attrsMap));
    }

    if (feature.getGeometry() != null && returnGeometry)
    {
      jsonGen.writeFieldName("geometry");
      jsonGen.writeRawValue(GeometryEngine.geometryToJson(outSR, feature.getGeometry()));
    }

    jsonGen.writeEndObject();
    jsonGen.close();
    return w.getBuffer().toString();
  }

  /**
   * Null features are skipped, and a comma goes only between entries that were written. For
   * example, features {a, null, b} give "[a,b]", or "{ \"features\": [a,b]}" with the list
   * wrapper.
   */
  private String featuresToJson(final Feature[] features, final boolean hasGeometry, final boolean includeFeaturesList)
      throws IOException
  {
    StringBuilder sb = new StringBuilder();
    if (includeFeaturesList)
      sb.append("{ \"features\": ");
    sb.append('[');
    boolean first = true;
    for (Feature feature : features)
    {
      if (feature == null)
        continue;
      if (first)
      {
        String feature_string = featureToJson(feature, this.getSpatialReference(), hasGeometry);
        if (feature_string != null)
        {
          first = false;
          sb.append(feature_string);
        }
      }
      else
      {
        String feature_string = featureToJson(feature, this.getSpatialReference(), hasGeometry);
        if (feature_string != null)
        {
          sb.append(',');
          sb.append(feature_string);
        }
      }
    }

    sb.append(']');
    if (includeFeaturesList)
      sb.append("}");
    return sb.toString();
  }

  @Override
  public boolean isEditable()
  {
    return false;
  }

  final native long[] nativeAddFeature(long nativeHandle, String strGeometry);

  final native long[] nativeCheckIDs(long nativeHandle, long[] oids);

  final native void nativeDeleteRows(long nativeHandle, long[] ids);

  /**
   * This method returns the attribute values of a feature as a JSON string
   * 
   * @param nativeHandle
   *          table handle
   * @param oid
   *          feature id
   * @return a JSON string of attribute values
   */
  final native String nativeGetAttributes(long nativeHandle, long oid);

  /**
   * This method returns the extent of the feature table
   * 
   * @param nativeHandle
   *          table handle
   * @return xmin, ymin, xmax and ymax of the table extent
   */
  final native double[] nativeGetExtent(long nativeHandle);

  /**
   * This method returns the table attribute fields as a JSON string
   * 
   * @param nativeHandle
   *          table handle
   * @return String buffer of table fields
   */
  final native String nativeGetFields(long nativeHandle);

  /**
   * This method returns the Geometry byte array representation of the feature.
   * It can be converted into a geometry via the geometryFromEsriShape method in
   * the GeometryEngine class
   * 
   * @param nativeHandle
   *          Table handle
   * @param oid
   *          feature id
   * @return geometry in the ESRI Shape format
   */
  final native byte[] nativeGetGeometry(long nativeHandle, long oid);

  /**
   * This method returns the geometry type as an ESRI geometry type literal that
   * can be used in conjunction with the Geometry classes to parse and use the
   * data.
   * 
   * @param nativeHandle
   *          table handle
   * 
   * @return geometry type string
   */
  final native String nativeGetGeometryType(long nativeHandle);

  /**
   * This method returns the number of rows in a feature table.
   * 
   * @param nativeHandle
   *          table handle
   * 
   * @return number of rows in the table
   */
  final native long nativeGetRowCount(long nativeHandle);

  /**
   * This method returns the row id field name. This is the custom unique id
   * field that can be used as a key for addressing feature unqiquely
   * 
   * @param nativeHandle
   *          table handle
   * @return row id field name
   */
  final native String nativeGetRowIdFieldName(long nativeHandle);

  /**
   * This method returns the well known ID of the spatial reference of a feature
   * table
   * 
   * @param nativeHandle
   *          table handle
   * 
   * @return well known ID
   */
  final native int nativeGetSpatialReference(long nativeHandle);

  /**
   * This method updates the attribute values of a specific feature in the table
   * 
   * @param nativeHandle
   *          table handle
   * @param rowId
   *          feature id that needs to change
   * @param json
   *          a JSON string of updated attributes in the feature
   */
  final native void nativeUpdateAttributes(long nativeHandle, long rowId, String json);

  /**
   * This method updates the geometry of a specific feature in the table
   * 
   * @param nativeHandle
   *          table handle
   * @param rowId
   *          feature id that needs to change
   * @param json
   *          the updated geometry of the feature as a byte array
   */
  final native void nativeUpdateGeometry(long nativeHandle, long rowId, byte[] json);

  @Override
  public Future<FeatureResult> queryFeatures(QueryParameters query,
      CallbackListener<FeatureResult> callback)
  {
    Callable<FeatureResult> c = new FeaturesQueryCallable(this, query, callback);
    // Runs on the shared request pool, so the callback is invoked on a pool thread.
    return TaskExecutors.requestPool.submit(c);
  }

  @Override
  public Future<long[]> queryIds(final QueryParameters query,
      final CallbackListener<long[]> callback)
  {
    Callable<long[]> c = new IdsQueryCallable(this, query, callback);
    return TaskExecutors.requestPool.submit(c);
  }

  @Override
  public void updateFeature(long objectId, Feature feature)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);
  }

  @Override
  public void updateFeatures(long[] objectIds, List<Feature> updateFeatures)
  {
    throw new UnsupportedOperationException(EDITING_NOT_SUPPORTED);
  }
}
