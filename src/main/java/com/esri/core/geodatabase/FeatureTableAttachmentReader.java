/*
 * Reads one attachment's content from the table into an in-memory stream, as a Callable, and hands
 * the stream to an optional listener as well as returning it.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

class FeatureTableAttachmentReader implements Callable
{

    /**
     * With a listener, a failure goes to onError and null is returned, and no onCallback follows;
     * without a listener the exception reaches the caller.
     */
    public InputStream openAttachment()
    {
        ByteArrayInputStream bas;
        try
        {
            bas = table.retrieveAttachment(objectId, attachmentId);
            // An exception thrown from the listener's own onCallback is caught below and reported
            // back through onError.
            if(listener != null)
                listener.onCallback(bas);
        }
        catch(Exception e)
        {
            if(listener == null)
                throw e;
            listener.onError(e);
            bas = null;
        }
        return bas;
    }

    @Override
    public Object call()
    {
        return openAttachment();
    }

    FeatureTableAttachmentReader(GeodatabaseFeatureTable table, long objectId, long attachmentId, CallbackListener listener)
    {
        this.table = table;
        this.objectId = objectId;
        this.attachmentId = attachmentId;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final long objectId;
    final long attachmentId;
    final CallbackListener listener;
}
