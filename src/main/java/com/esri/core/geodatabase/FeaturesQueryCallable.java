/*
 * Runs one feature query for a shapefile table and picks the kind of query from its parameters.
 * ShapefileFeatureTable.queryFeatures submits it to the request pool, and the table methods it
 * calls notify the listener themselves.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class FeaturesQueryCallable implements Callable
{

  final ShapefileFeatureTable table;
  final QueryParameters parameters;
  final CallbackListener listener;

  FeaturesQueryCallable(ShapefileFeatureTable table, QueryParameters parameters, CallbackListener listener)
  {
    this.table = table;
    this.parameters = parameters;
    this.listener = listener;
  }

  public FeatureResult queryFeatures()
  {

    // A non-empty statistics array sends the query down the aggregate path; a null or empty array
    // falls back to an id query whose result loads features only when iterated.
    if ((parameters.getOutStatistics() != null) && (parameters.getOutStatistics().length > 0))
    {
      return table.queryAggregates(parameters, listener);
    }
    else
      return table.queryIdsAsResult(parameters, listener);

  }

  @Override
  public Object call()
  {
    return queryFeatures();
  }

}
