/*
 * Fetches the attachment metadata list for one feature as a Callable task. The native table is
 * checked first. A feature it marks as having no attachments yields an empty list, and any
 * non-null local query result is returned directly. Only a null local result triggers a download
 * from the service, whose stream is imported into the table and then queried again. The optional
 * listener receives the list, or onError followed by onCallback(null) when a non-interrupt
 * exception occurs.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.tasks.ags.AttachmentDownloadTask;
import com.esri.core.internal.tasks.ags.AttachmentInput;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ServiceTableAttachmentInfosFetcher implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final long objectId;
   final CallbackListener listener;

   ServiceTableAttachmentInfosFetcher(GeodatabaseFeatureServiceTable table, long objectId, CallbackListener listener) {
      this.table = table;
      this.objectId = objectId;
      this.listener = listener;
   }

   public List<AttachmentInfo> fetchAttachmentInfos() {
      try {
         List infos;
         if (this.table.nativeFeatureHasNoAttachments(this.table.getHandle(), this.table.tableIndex, this.objectId)) {
            // An empty, non-null list takes the early-return branch below, so no request is sent.
            infos = new ArrayList();
         } else {
            infos = this.table.queryAttachmentInfos(this.objectId);
         }

         // Null from queryAttachmentInfos is the signal that the infos are not stored yet.
         if (infos != null) {
            if (this.listener != null) {
               this.listener.onCallback(infos);
            }

            return infos;
         }

         // Not cached locally yet: download the attachment infos from the service.
         AttachmentInput input = new AttachmentInput();
         input.setAttachmentId(this.objectId);
         AttachmentDownloadTask task = new AttachmentDownloadTask(input, this.table.getServiceUrl(), this.table.credentials);
         // Tested after building the task but before downloading, so cancellation skips the
         // network call.
         if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
         }

         InputStream stream = task.downloadAttachment();
         this.table.importAttachmentInfosStream(this.objectId, stream);
         // The list is queried again after the import, and the result is passed on and returned
         // without a null check.
         infos = this.table.queryAttachmentInfos(this.objectId);
         if (this.listener != null) {
            this.listener.onCallback(infos);
         }

         return infos;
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
      return this.fetchAttachmentInfos();
   }
}
