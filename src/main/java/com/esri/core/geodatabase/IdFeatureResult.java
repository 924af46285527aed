/*
 * Holds only object ids plus field metadata; features are read from the table one at a time as an
 * iterator advances, not up front.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.FeatureResult;

import java.util.Iterator;
import java.util.List;

class IdFeatureResult extends FeatureResult
{

  final ShapefileFeatureTable table;
  long[] oids = null;
  SpatialReference spatialReference = null;
  ShapefileFeatureTable featureTable = null;

  IdFeatureResult(final ShapefileFeatureTable table, final ShapefileFeatureTable featureTable,
      final long[] oids, final SpatialReference spatialReference, final String displayFieldAlias,
      final String objectIdFieldName, final List fields)
  {
    this.table = table;
    // A null id array becomes an empty one, so featureCount returns 0 and iterators yield nothing
    // instead of failing FeatureIterator's null check.
    this.oids = (oids == null) ? new long[0] : oids;
    this.spatialReference = spatialReference;
    this.featureTable = featureTable;
    setDisplayFieldName(displayFieldAlias);
    setObjectIdFieldName(objectIdFieldName);
    setFields(fields);
  }

  @Override
  public long featureCount()
  {
    return oids.length;
  }

  @Override
  public Iterator<Object> iterator()
  {
    // Each call starts a new iterator at index 0, so the result can be walked more than once;
    // featureCount counts the stored ids, not the array FeatureIterator keeps after
    // nativeCheckIDs.
    return new FeatureIterator(table, featureTable, oids, spatialReference);
  }

}
