/*
 * Deletes several attachments of one feature in array order, one native call per id, as a Callable
 * with no result that reports to an optional listener.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class FeatureTableAttachmentsDeleter implements Callable
{

    public Void deleteAttachments()
    {
        try
        {
            // The first failure ends the loop: earlier ids stay deleted and later ones are not
            // tried, e.g. ids {5, 6, 7} failing on 6 leave 5 deleted and 7 untouched. An empty
            // array makes no calls.
            for(long aid : attachmentIds)
            {
                // stop deleting once the task is interrupted
                if(Thread.currentThread().isInterrupted())
                    break;
                table.nativeDeleteAttachment(table.getGeodatabase().getHandle(), table.tableIndex, objectId, aid);
            }
        }
        catch(Exception e)
        {
            if(listener != null)
                listener.onError(e);
        }
        // An interrupt ends the loop without onError, so the listener gets the same
        // onCallback(null) as after a full run.
        if(listener != null)
            listener.onCallback(null);
        return null;
    }

    @Override
    public Object call()
    {
        return deleteAttachments();
    }

    FeatureTableAttachmentsDeleter(GeodatabaseFeatureTable table, long attachmentIds[], long objectId, CallbackListener listener)
    {
        this.table = table;
        this.attachmentIds = attachmentIds;
        this.objectId = objectId;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final long attachmentIds[];
    final long objectId;
    final CallbackListener listener;
}
