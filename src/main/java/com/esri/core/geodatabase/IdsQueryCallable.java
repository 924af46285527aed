/*
 * Runs a native object-id query for a shapefile table and reports the ids to an optional listener;
 * ShapefileFeatureTable.queryIds submits it to the request pool.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class IdsQueryCallable implements Callable<long[]>
{

  final ShapefileFeatureTable table;
  final QueryParameters parameters;
  final CallbackListener listener;

  IdsQueryCallable(ShapefileFeatureTable table, QueryParameters parameters, CallbackListener listener)
  {
    this.table = table;
    this.parameters = parameters;
    this.listener = listener;
  }

  public long[] queryIds()
  {
    long[] oids = null;
    try
    {
      oids = LocalGDBUtil.nativeQueryIdsTableIdx(table.getHandle(), 0, parameters.toJSON());
    }
    catch (Exception e)
    {
      // Without a listener the failure is rethrown wrapped. With one, onError is called and the
      // finally block then calls onCallback with null, so a listener gets both calls on failure
      // and only onCallback on success.
      if (listener == null)
        throw new RuntimeException(e);
      else
        listener.onError(e);
      oids = null;
    }
    finally
    {
      if (listener != null)
        listener.onCallback(oids);
    }
    return oids;

  }

  @Override
  public long[] call()
  {
    return queryIds();
  }

}
