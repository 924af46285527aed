/*
 * Fetches the attachment info list for one feature from the table, as a Callable, and hands it to
 * an optional listener as well as returning it.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import java.io.IOException;
class FeatureTableAttachmentInfosQuery implements Callable
{

    /**
     * A null list from the table becomes an empty list. On failure with a listener, onError is
     * followed by onCallback with an empty list, which is also returned; without a listener the
     * exception goes to the caller.
     */
    public List<AttachmentInfo> queryAttachments() throws IOException
    {
        List<AttachmentInfo> result;
        List<AttachmentInfo> infos;
        infos = new ArrayList<AttachmentInfo>();
        try
        {
            result = table.queryAttachmentInfos(objectId);
            if(result != null)
                infos = result;
            // This call sits inside the try, so an exception thrown by the listener's own
            // onCallback is caught below and leads to onError and a second onCallback.
            if(listener != null)
                listener.onCallback(infos);
        }
        catch(Exception e)
        {
            result = infos;
            // The bare rethrow compiles because the try body can only throw IOException or
            // unchecked exceptions, which this method declares.
            if(listener == null)
                throw e;
            listener.onError(e);
            listener.onCallback(result);
        }
        return result;
    }

    @Override
    public Object call() throws IOException
    {
        return queryAttachments();
    }

    FeatureTableAttachmentInfosQuery(GeodatabaseFeatureTable table, long objectId, CallbackListener listener)
    {
        this.table = table;
        this.objectId = objectId;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final long objectId;
    final CallbackListener listener;
}
