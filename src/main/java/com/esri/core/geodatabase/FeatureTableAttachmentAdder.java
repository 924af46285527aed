/*
 * Adds one file as an attachment to a feature through the table's native call, wrapped as a
 * Callable so it can run on an executor, and sends the new attachment id both to an optional
 * listener and back as the return value.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.concurrent.Callable;

class FeatureTableAttachmentAdder implements Callable
{

    /**
     * Failures never escape this method: the id becomes -1, the listener gets onError and then
     * onCallback(-1), so a listener sees one onCallback per run.
     */
    public Long addAttachment()
    {
        long attachmentId;
        try
        {
            // The file is passed by absolute path, and a null name falls back to the file's own
            // name, e.g. a null name with file data/photo.jpg stores the name photo.jpg.
            attachmentId = table.nativeAddAttachment(table.getGeodatabase().getHandle(), table.tableIndex, objectId, file.getAbsolutePath(), contentType, name == null ? file.getName() : name);
        }
        catch(Exception e)
        {
            attachmentId = -1L;
            if(listener != null)
                listener.onError(e);
        }
        if(listener != null)
            listener.onCallback(Long.valueOf(attachmentId));
        return Long.valueOf(attachmentId);
    }

    @Override
    public Object call()
    {
        return addAttachment();
    }

    FeatureTableAttachmentAdder(GeodatabaseFeatureTable table, long objectId, File file, String contentType, String name, CallbackListener listener)
    {
        this.table = table;
        this.objectId = objectId;
        this.file = file;
        this.contentType = contentType;
        this.name = name;
        this.listener = listener;
    }

    final GeodatabaseFeatureTable table;
    final long objectId;
    final File file;
    final String contentType;
    final String name;
    final CallbackListener listener;
}
