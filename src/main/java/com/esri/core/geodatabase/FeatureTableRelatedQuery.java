/*
 * Runs a related-records query on a local table and returns a map keyed by Long to FeatureResult,
 * as a Callable that mirrors the map to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

class FeatureTableRelatedQuery implements Callable
{

    public Map<Long, FeatureResult> queryRelated()
    {
        // Stays null unless the inner catch runs, so any Exception leads to onCallback with an
        // empty map, while an Error escaping the inner try leads to onCallback(null).
        Map<Long, FeatureResult> errorResult = null;
        Map<Long, FeatureResult> result;
        try
        {
            try
            {
                result = table.queryRelatedLocal(parameters);
            }
            catch(Exception e)
            {
                errorResult = Collections.emptyMap();
                if(listener != null)
                    listener.onError(e);
                // The empty map reaches only the listener; the caller still receives the rethrown
                // exception, not a map.
                throw e;
            }
        }
        catch(Throwable throwable)
        {
            if(listener != null)
                listener.onCallback(errorResult);
            throw throwable;
        }
        if(listener != null)
            listener.onCallback(result);
        return result;
    }

    @Override
    public Object call()
    {
        return queryRelated();
    }

    FeatureTableRelatedQuery(GeodatabaseFeatureTable table, RelatedQueryParameters parameters, CallbackListener listener)
    {
        this.table = table;
        this.parameters = parameters;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final RelatedQueryParameters parameters;
    final CallbackListener listener;
}
