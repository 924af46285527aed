/*
 * Fills the table's local cache from the service as a Callable task and returns TRUE on success. A
 * failure, including a cancellation seen before the call, sets the result to FALSE, is reported
 * through onError and is rethrown. The finally block then gives the listener onCallback with TRUE
 * or FALSE in both cases, before the exception leaves the method.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.query.QueryParameters;

import java.io.IOException;
import java.util.concurrent.Callable;

class ServiceTableCacheFill implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final QueryParameters parameters;
   final boolean refresh;
   final CallbackListener listener;

   ServiceTableCacheFill(GeodatabaseFeatureServiceTable table, QueryParameters parameters, boolean refresh, CallbackListener listener) {
      this.table = table;
      this.parameters = parameters;
      this.refresh = refresh;
      this.listener = listener;
   }

   public Boolean executeQuery() throws IOException, InterruptedException, Exception {
      Boolean result = Boolean.TRUE;

      try {
         if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
         }

         this.table.populateCache(this.parameters, this.refresh, true);
      } catch (Exception e) {
         result = Boolean.FALSE;
         if (this.listener != null) {
            this.listener.onError(e);
         }

         throw e;
      } finally {
         if (this.listener != null) {
            this.listener.onCallback(result);
         }

      }

      return result;
   }

   @Override
   public Object call() throws IOException, InterruptedException, Exception {
      return this.executeQuery();
   }
}
