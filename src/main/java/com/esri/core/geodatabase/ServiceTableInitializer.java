/*
 * Initializes a feature service table as a Callable task and returns its status afterward. Work
 * runs only when the status is UNINITIALIZED. Any Exception or Error is recorded on the table and
 * passed to the listener. The listener then receives the current status through onCallback,
 * whether or not initialization failed.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ServiceTableInitializer implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final CallbackListener listener;

   ServiceTableInitializer(GeodatabaseFeatureServiceTable table, CallbackListener listener) {
      this.table = table;
      this.listener = listener;
   }

   public GeodatabaseFeatureServiceTable.Status initialize() {
      try {
         if (this.table.status == GeodatabaseFeatureServiceTable.Status.UNINITIALIZED) {
            this.table.getUnsetId();
         }
      } catch (Exception e) {
         this.table.recordError(e);
         if (this.listener != null) {
            this.listener.onError(e);
         }
      } catch (Error error) {
         // Errors are reported wrapped in an Exception.
         Exception wrapped = new Exception(error);
         wrapped.fillInStackTrace();
         this.table.recordError(wrapped);
         if (this.listener != null) {
            this.listener.onError(wrapped);
         }
      }

      if (this.listener != null) {
         this.listener.onCallback(this.table.status);
      }

      return this.table.status;
   }

   @Override
   public Object call() {
      return this.initialize();
   }
}
