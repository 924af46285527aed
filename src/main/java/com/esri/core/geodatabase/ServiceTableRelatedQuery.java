/*
 * Runs a related-records query from this table through one of its relationships as a Callable task
 * and returns the map keyed by Long that queryRelatedInner produces. The related table is looked
 * up by the parameters' relationship id, initialized on this thread if still uninitialized, and
 * must reach INITIALIZED before querying. Every exception, including cancellation, goes to onError
 * and is rethrown. The finally block gives the listener onCallback with the result.
 */
package com.esri.core.geodatabase;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

class ServiceTableRelatedQuery implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final RelatedQueryParameters parameters;
   final CallbackListener listener;

   ServiceTableRelatedQuery(GeodatabaseFeatureServiceTable table, RelatedQueryParameters parameters, CallbackListener listener) {
      this.table = table;
      this.parameters = parameters;
      this.listener = listener;
   }

   public Map<Long, FeatureResult> queryRelated() throws IOException, InterruptedException, Exception {
      Map<Long, FeatureResult> result = null;

      try {
         try {
            if (Thread.currentThread().isInterrupted()) {
               throw new InterruptedException();
            } else {
               GeodatabaseFeatureServiceTable relatedTable;
               // A missing relationship and a relationship with no related table both end in the
               // same IllegalStateException.
               Relationship relationship = this.table.getRelationship(this.parameters.getRelationshipId());
               if (relationship != null) {
                  // The cast requires the related table to be a GeodatabaseFeatureServiceTable;
                  // any other type throws ClassCastException, which is reported like other
                  // failures.
                  relatedTable = (GeodatabaseFeatureServiceTable)relationship.getRelatedTable();
               } else {
                  relatedTable = null;
               }

               if (relatedTable == null) {
                  throw new IllegalStateException("Related table does not exist. Unable to import features.");
               } else {
                  if (relatedTable.getStatus() == GeodatabaseFeatureServiceTable.Status.UNINITIALIZED) {
                     relatedTable.initialize();
                  }

                  if (relatedTable.getStatus() != GeodatabaseFeatureServiceTable.Status.INITIALIZED) {
                     throw new IllegalStateException("Failed to initialize related table.");
                  } else {
                     // This changes the caller's parameters object so related features come back
                     // in this table's spatial reference.
                     this.parameters.setOutSpatialReference(this.table.getSpatialReference());
                     GeodatabaseFeatureServiceTable.FeatureRequestMode mode = relatedTable.getFeatureRequestMode();
                     switch(mode) {
                     case ON_INTERACTION_CACHE:
                     case MANUAL_CACHE:
                     case ON_INTERACTION_NO_CACHE:
                        boolean noCache = mode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_NO_CACHE;
                        // The same flag is passed twice, so both arguments are true only in
                        // ON_INTERACTION_NO_CACHE mode and false in the two cache modes.
                        result = this.table.queryRelatedInner(this.parameters, relatedTable, noCache, noCache);
                        break;
                     default:
                        throw new UnsupportedOperationException(String.format("Operation not supported for FeatureRequestMode %s.", this.table.featureRequestMode));
                     }

                     return result;
                  }
               }
            }
         } catch (Exception e) {
            if (this.listener != null) {
               this.listener.onError(e);
            }

            throw e;
         }
      } finally {
         // Receives null when the query failed.
         if (this.listener != null) {
            this.listener.onCallback(result);
         }

      }
   }

   @Override
   public Object call() throws IOException, InterruptedException, Exception {
      return this.queryRelated();
   }
}
