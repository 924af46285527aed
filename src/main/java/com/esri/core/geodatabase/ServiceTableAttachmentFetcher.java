/*
 * Fetches one attachment of one feature as a Callable task and returns it as a stream from the
 * table's local store. The table is asked first. Only when it has nothing is the attachment
 * downloaded from the feature service, imported into the table and read back, so both successful
 * paths return what retrieveAttachment gives. The optional listener gets the stream through
 * onCallback, or onError followed by onCallback(null) on a non-interrupt failure.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.map.CallbackListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

class ServiceTableAttachmentFetcher implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final long objectId;
   final long attachmentId;
   final CallbackListener listener;

   ServiceTableAttachmentFetcher(GeodatabaseFeatureServiceTable table, long objectId, long attachmentId, CallbackListener listener) {
      this.table = table;
      this.objectId = objectId;
      this.attachmentId = attachmentId;
      this.listener = listener;
   }

   public InputStream fetchAttachment() {
      try {
         // A non-null result means the attachment is already stored locally, so no request is
         // made.
         ByteArrayInputStream attachment = this.table.retrieveAttachment(this.objectId, this.attachmentId);
         if (attachment != null) {
            if (this.listener != null) {
               this.listener.onCallback(attachment);
            }

            return attachment;
         }

         // Not cached locally yet: download the attachment from the service.
         StringBuilder url = new StringBuilder(this.table.getServiceUrl());
         // For object id 12 and attachment id 3, the URL becomes the service URL followed by
         // /12/attachments/3.
         url.append('/').append(this.objectId).append("/attachments/").append(this.attachmentId);
         HashMap params = new HashMap();
         params.put("f", "json");
         // Checked just before the network call, so a cancelled task does not start a download.
         if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
         }

         InputStream stream = ServiceRequest.fetchStreamWithoutRange(url.toString(), params, AuthContext.create(this.table.getServiceUrl(), this.table.credentials));
         this.table.importAttachmentStream(this.objectId, this.attachmentId, stream);
         // Read back from the table after the import instead of returning the downloaded stream.
         attachment = this.table.retrieveAttachment(this.objectId, this.attachmentId);
         if (this.listener != null) {
            this.listener.onCallback(attachment);
         }

         return attachment;
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      } catch (InterruptedIOException e) {
         if (e.getCause() instanceof InterruptedException) {
            Thread.currentThread().interrupt();
         }
      } catch (Exception e) {
         if (this.listener != null) {
            this.listener.onError(e);
            this.listener.onCallback(null);
         }
      }

      return null;
   }

   @Override
   public Object call() {
      return this.fetchAttachment();
   }
}
