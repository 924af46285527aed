/*
 * Changes an existing attachment of a feature through the table's native call, as a Callable with
 * no result; the file, content type and name are passed on as given.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.concurrent.Callable;

class FeatureTableAttachmentUpdater implements Callable
{

    /**
     * Exceptions never leave this method: with a listener they go to onError and onCallback(null)
     * still follows, just as on success; without a listener nothing reports them.
     */
    public Void updateAttachment()
    {
        try
        {
            // A null file becomes a null path instead of failing on getAbsolutePath.
            table.nativeUpdateAttachment(table.getGeodatabase().getHandle(), table.tableIndex, objectId, attachmentId, file == null ? null : file.getAbsolutePath(), contentType, name);
        }
        catch(Exception e)
        {
            if(listener != null)
                listener.onError(e);
        }
        if(listener != null)
            listener.onCallback(null);
        return null;
    }

    @Override
    public Object call()
    {
        return updateAttachment();
    }

    FeatureTableAttachmentUpdater(GeodatabaseFeatureTable table, long objectId, long attachmentId, File file, String contentType, String name, CallbackListener listener)
    {
        this.table = table;
        this.objectId = objectId;
        this.attachmentId = attachmentId;
        this.file = file;
        this.contentType = contentType;
        this.name = name;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final long objectId;
    final long attachmentId;
    final File file;
    final String contentType;
    final String name;
    final CallbackListener listener;
}
