/*
 * Finds the object ids matching query parameters in a service table, as a typed Callable<long[]>:
 * populateCache runs first, then a native id query on the table handle with the parameters as
 * JSON, and the ids are both returned and sent to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.io.IOException;
import java.util.concurrent.Callable;

class ServiceTableIdQuery implements Callable<long[]>
{

    /**
     * On any failure a listener gets onError for Exceptions, then onCallback(null) for every
     * Throwable, and the failure is then rethrown to the caller.
     */
    public long[] queryIds()
        throws IOException, InterruptedException, Exception
    {
        long ids[];
        try
        {
            try
            {
                // The interrupt check comes before populateCache, so a cancelled task neither
                // fills the cache nor runs the query.
                if(Thread.currentThread().isInterrupted())
                    throw new InterruptedException();
                table.populateCache(parameters, validate, refresh);
                // toJSON is evaluated inside the try, so a serialization failure is reported the
                // same way as a native query failure.
                ids = LocalGDBUtil.nativeQueryIds(table.getHandle(), table.tableIndex, parameters.toJSON());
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
        // Reached only after both steps succeed; the listener and the caller get the same array
        // instance.
        if(listener != null)
            listener.onCallback(ids);
        return ids;
    }

    @Override
    public long[] call()
        throws IOException, InterruptedException, Exception
    {
        return queryIds();
    }

    ServiceTableIdQuery(GeodatabaseFeatureServiceTable table, QueryParameters parameters, boolean validate, boolean refresh, CallbackListener listener)
    {
        this.table = table;
        this.parameters = parameters;
        this.validate = validate;
        this.refresh = refresh;
        this.listener = listener;
    }

    final GeodatabaseFeatureServiceTable table;
    final QueryParameters parameters;
    final boolean validate;
    final boolean refresh;
    final CallbackListener listener;
}
