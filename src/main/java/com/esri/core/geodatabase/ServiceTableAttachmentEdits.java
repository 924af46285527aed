/*
 * Applies a batch of attachment adds, updates and deletes to a feature service table under one
 * transaction id, then acknowledges which features succeeded or failed. The three apply calls
 * share the success, idsDone and idsFailed lists, and the edit errors each one returns are
 * gathered into one list. Acknowledgement and the listener callback sit in the finally block, so
 * they follow every outcome of the edits.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ServiceTableAttachmentEdits implements Callable
{
    ServiceTableAttachmentEdits(GeodatabaseFeatureServiceTable table, List adds,
            List updates, List deletes, long transactionId, CallbackListener listener)
    {
        this.table = table;
        this.adds = adds;
        this.updates = updates;
        this.deletes = deletes;
        this.transactionId = transactionId;
        this.listener = listener;
    }

    /**
     * On an interrupt or any exception, idsFailed is replaced by what collectFeatureIds returns
     * for the whole batch, dropping whatever the apply calls had recorded there; errors already
     * gathered stay in the returned list.
     */
    public List<GeodatabaseEditError> runEdits()
    {
        ArrayList success = new ArrayList();
        ArrayList idsDone = new ArrayList();
        ArrayList idsFailed = new ArrayList();
        List returnErrorList = new ArrayList();
        try
        {
            // A pending interrupt skips all three apply calls, and the ids collected from the
            // whole batch are acknowledged as failed.
            if(!Thread.currentThread().isInterrupted())
            {
                // Order is adds, then updates, then deletes; an exception in one skips the ones
                // after it.
                returnErrorList.addAll(table.applyAddedAttachments(adds, success, idsDone, idsFailed)); //adds
                returnErrorList.addAll(table.applyUpdatedAttachments(updates, success, idsDone, idsFailed)); //updates
                returnErrorList.addAll(table.applyDeletedAttachments(deletes, success, idsDone, idsFailed)); //deletes
            } else
            {
                idsFailed = table.collectFeatureIds(success, adds, deletes, updates);
            }
        }
        catch(InterruptedIOException iioe)
        {
            // An interrupted I/O call counts as an interrupt rather than an error, so no onError
            // is sent; these catches must come before the Exception catch, which would otherwise
            // take them.
            idsFailed = table.collectFeatureIds(success, adds, deletes, updates);
            // keep the thread's interrupt status
            Thread.currentThread().interrupt();
        }
        catch(InterruptedException inex)
        {
            idsFailed = table.collectFeatureIds(success, adds, deletes, updates);
            // keep the thread's interrupt status
            Thread.currentThread().interrupt();
        }
        catch(Exception exception)
        {
            idsFailed = table.collectFeatureIds(success, adds, deletes, updates);
            if(listener != null)
                listener.onError(exception);
        }
        finally
        {
            // If acknowledgeFeatureEdits throws, the listener callback after it is skipped.
            table.acknowledgeFeatureEdits(transactionId, success, idsDone, idsFailed);
            if(listener != null)
                listener.onCallback(returnErrorList);
        }
        return returnErrorList;
    }

    @Override
    public Object call()
    {
        return runEdits();
    }

    final GeodatabaseFeatureServiceTable table;
    final List adds;
    final List updates;
    final List deletes;
    final long transactionId;
    final CallbackListener listener;
}
