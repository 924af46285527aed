/*
 * Walks a fixed list of object ids and fetches one feature per step from a shapefile table,
 * serving as the iterator behind IdFeatureResult. The constructor passes the ids through the
 * table's nativeCheckIDs and keeps the array that call returns. An atomic counter marks the next
 * index, and hasNext compares it with that array's length.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.table.TableException;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

class FeatureIterator implements Iterator<Object>
{

  final ShapefileFeatureTable table;

  private long[] oids;

  AtomicInteger position;

  ShapefileFeatureTable featureTable;

  SpatialReference spatialReference;

  public FeatureIterator(final ShapefileFeatureTable table, final ShapefileFeatureTable featureTable,
      final long[] oids, final SpatialReference spatialReference)
  {
    this.table = table;
    position = new AtomicInteger(0);

    if (featureTable == null)
      throw new RuntimeException("table cannot be null");
    if (oids == null)
      throw new RuntimeException("oids cannot be null");

    this.oids = table.nativeCheckIDs(table.getHandle(), oids);

    this.featureTable = featureTable;
    this.spatialReference = spatialReference;
  }

  public int size()
  {
    return oids.length;
  }

  public Feature nextFeature()
  {
    Feature feature = null;
    try
    {
      // lets the compiler accept the TableException handler below
      if (false)
        throw (TableException) null;
      // The index is read before the fetch and advanced only after the fetch returns, so an id
      // whose fetch throws stays current. getFeature returns null for an id with neither
      // attributes nor geometry, so callers can receive null elements.
      feature = featureTable.getFeature(oids[position.get()], spatialReference);
      position.incrementAndGet();
    }
    catch (TableException e)
    {
      throw new RuntimeException(e);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // An index past the end, reached by calling after hasNext returned false, becomes the
      // NoSuchElementException the Iterator contract expects.
      throw new NoSuchElementException();
    }
    return feature;
  }

  @Override
  public boolean hasNext()
  {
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
    throw new UnsupportedOperationException("Shapefile editing is not supported");
  }

}
