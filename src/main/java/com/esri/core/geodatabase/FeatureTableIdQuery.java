/*
 * Finds the object ids that match query parameters in a local table through a native utility that
 * takes the parameters as JSON, as a typed Callable<long[]> reporting to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.util.LocalGDBUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.util.concurrent.Callable;

class FeatureTableIdQuery implements Callable<long[]>
{

    /**
     * On failure a listener sees onError, then onCallback(null) from the outer catch, and the
     * exception is then rethrown to the caller.
     */
    public long[] queryIds()
        throws InterruptedException
    {
        long result[];
        try
        {
            try
            {
                if(Thread.currentThread().isInterrupted())
                    throw new InterruptedException();
                // toJSON runs inside the try, so a failure while serializing the parameters is
                // reported exactly like a failed query.
                result = LocalGDBUtil.nativeQueryIds(table.getHandle(), table.tableIndex, parameters.toJSON());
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
        // The same array instance goes to the listener and to the caller, so changes the listener
        // makes to it show in the returned ids.
        if(listener != null)
            listener.onCallback(result);
        return result;
    }

    @Override
    public long[] call()
        throws InterruptedException
    {
        return queryIds();
    }

    FeatureTableIdQuery(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener listener)
    {
        this.table = table;
        this.parameters = parameters;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final QueryParameters parameters;
    final CallbackListener listener;
}
