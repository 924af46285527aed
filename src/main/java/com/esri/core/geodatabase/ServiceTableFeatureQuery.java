/*
 * Queries features of a service table: it first calls populateCache with the validate and refresh
 * flags, then runs the query on the table, returning the FeatureResult and mirroring it to an
 * optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.QueryParameters;

import java.io.IOException;
import java.util.concurrent.Callable;

class ServiceTableFeatureQuery implements Callable
{

    /**
     * Reporting follows the nested try blocks: any Exception goes to onError, then every
     * Throwable, Errors included, brings onCallback(null) before it is rethrown, so the caller
     * always sees the failure.
     */
    public FeatureResult queryFeatures()
        throws IOException, InterruptedException, Exception
    {
        FeatureResult result;
        try
        {
            try
            {
                // A pending interrupt stops the run before populateCache, so no cache work is done
                // for a cancelled task.
                if(Thread.currentThread().isInterrupted())
                    throw new InterruptedException();
                // If populateCache throws, the query is skipped and the failure is reported just
                // like a query error.
                table.populateCache(parameters, validate, refresh);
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
        if(listener != null)
            listener.onCallback(result);
        return result;
    }

    @Override
    public Object call()
        throws IOException, InterruptedException, Exception
    {
        return queryFeatures();
    }

    ServiceTableFeatureQuery(GeodatabaseFeatureServiceTable table, QueryParameters parameters, boolean validate, boolean refresh, CallbackListener listener)
    {
        this.table = table;
        this.parameters = parameters;
        this.validate = validate;
        this.refresh = refresh;
        this.listener = listener;
    }

    final GeodatabaseFeatureServiceTable table;
    final QueryParameters parameters;
    /**
     * Both flags go unchanged to populateCache and are not read anywhere else in this class.
     */
    final boolean validate;
    final boolean refresh;
    final CallbackListener listener;
}
