/*
 * Runs a feature query on a local geodatabase table, as a Callable that returns the FeatureResult
 * and mirrors it to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

import java.io.IOException;
class FeatureTableFeatureQuery implements Callable
{

    /**
     * The nested try blocks split the reporting: the inner catch sends any Exception to onError,
     * the outer catch sends onCallback(null) for every Throwable including Errors, and both
     * rethrow, so the caller still gets the failure.
     */
    public FeatureResult queryFeatures()
        throws InterruptedException, IOException
    {
        FeatureResult result;
        try
        {
            try
            {
                // A pending interrupt aborts before any query runs; isInterrupted leaves the flag
                // set.
                if(Thread.currentThread().isInterrupted())
                    throw new InterruptedException();
                result = table.queryFeaturesInner(parameters);
            }
            catch(Exception e)
            {
                if(listener != null)
                    listener.onError(e);
                throw e;
            }
        }
        catch(Throwable throwable)
        {
            if(listener != null)
                listener.onCallback(null);
            throw throwable;
        }
        // Reached only on success, so a listener gets exactly one onCallback per run.
        if(listener != null)
            listener.onCallback(result);
        return result;
    }

    @Override
    public Object call()
        throws InterruptedException, IOException
    {
        return queryFeatures();
    }

    FeatureTableFeatureQuery(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener listener)
    {
        this.table = table;
        this.parameters = parameters;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final QueryParameters parameters;
    final CallbackListener listener;
}
