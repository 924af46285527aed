/*
 * Deletes one attachment of a feature through the table's native call, as a Callable with no
 * result whose outcome goes to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class FeatureTableAttachmentDeleter implements Callable
{

    /**
     * The Void result is always null, so success shows only as the absence of both an exception
     * and an onError call.
     */
    public Void deleteAttachment()
    {
        try
        {
            // With a listener, failures are reported only through onError and onCallback(null) always
            // follows; without a listener, failures are thrown to the caller.
            table.nativeDeleteAttachment(table.getGeodatabase().getHandle(), table.tableIndex, objectId, attachmentId);
        }
        catch(Exception e)
        {
            // Wrapping in RuntimeException lets the failure leave a method that declares no
            // checked exceptions; the onCallback below is then skipped.
            if(listener != null)
                listener.onError(e);
            else
                throw new RuntimeException(e);
        }
        if(listener != null)
            listener.onCallback(null);
        return null;
    }

    @Override
    public Object call()
    {
        return deleteAttachment();
    }

    FeatureTableAttachmentDeleter(GeodatabaseFeatureTable table, long objectId, long attachmentId, CallbackListener listener)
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
