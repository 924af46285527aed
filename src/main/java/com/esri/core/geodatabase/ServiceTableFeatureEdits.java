/*
 * Sends one batch of local adds, updates and deletes to the feature service as a Callable task and
 * reports the outcome per feature. Deletes are sent as object ids read from each feature's object
 * id field. Each result is sorted into succeeded ids, new ids or failed ids, and each reported
 * failure also becomes a GeodatabaseEditError. The finally block hands the three id lists to
 * acknowledgeFeatureEdits under the request id and then gives the listener the error list, so the
 * table is acknowledged even when the request throws.
 */
package com.esri.core.geodatabase;

import com.esri.core.internal.tasks.ags.ApplyEditsInput;
import com.esri.core.internal.tasks.ags.ApplyEditsTask;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureEditResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class ServiceTableFeatureEdits implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final List adds;
   final List updates;
   final List deletes;
   /**
    * Identifies this batch when its outcome is acknowledged back to the table.
    */
   final long requestId;
   final CallbackListener listener;

   ServiceTableFeatureEdits(GeodatabaseFeatureServiceTable table, List adds, List updates, List deletes, CallbackListener listener, long requestId) {
      this.table = table;
      this.adds = adds;
      this.updates = updates;
      this.deletes = deletes;
      this.requestId = requestId;
      this.listener = listener;
   }

   public List<GeodatabaseEditError> applyEdits() {
      ArrayList succeededIds = new ArrayList();
      ArrayList newIds = new ArrayList();
      List failedIds = new ArrayList();
      List<GeodatabaseEditError> errors = new ArrayList<>();

      try {
         if (false) {
            throw (InterruptedException) null;
         }

         ApplyEditsInput input = new ApplyEditsInput();
         input.setSpatialReference(this.table.getSpatialReference());
         input.adds = (Feature[])this.adds.toArray(new Feature[0]);
         input.updates = (Feature[])this.updates.toArray(new Feature[0]);
         long[] deleteIds = new long[this.deletes.size()];
         int deleteIndex = 0;

         Feature deleted;
         // Each object id value is cast to Long and unboxed, so a null or non-Long id throws and
         // sends the whole batch to the failure path.
         for(Iterator deleteIterator = this.deletes.iterator(); deleteIterator.hasNext(); deleteIds[deleteIndex++] = (Long)deleted.getAttributeValue(this.table.getObjectIdField())) {
            deleted = (Feature)deleteIterator.next();
         }

         input.deletes = deleteIds;
         ApplyEditsTask task = new ApplyEditsTask(input, this.table.getServiceUrl(), this.table.credentials, null);
         if (Thread.currentThread().isInterrupted()) {
            // An interrupt before the request sends nothing and builds the failed list with no ids
            // counted as succeeded.
            failedIds = this.table.collectFeatureIds(null, this.adds, this.updates, this.deletes);
         } else {
            // Results are ordered as adds, deletes, updates.
            FeatureEditResult[][] results = task.applyEdits();
            String tableName = this.table.getTableName();
            int addIndex = 0;

            Feature added;
            for(Iterator addIterator = this.adds.iterator(); addIterator.hasNext(); ++addIndex) {
               added = (Feature)addIterator.next();
               Long objectId = (Long)added.getAttributeValue(this.table.getObjectIdField());
               // Add results are matched to adds by position, so results[0] must hold one entry
               // per add in the same order. For adds with ids 7 and 8, where the first succeeds
               // with server id 101 and the second fails, succeededIds gets 7, newIds gets 101 and
               // failedIds gets 8.
               if (results[0][addIndex].isSuccess()) {
                  succeededIds.add(objectId);
                  newIds.add(results[0][addIndex].getObjectId());
               } else {
                  failedIds.add(objectId);
                  errors.add(new GeodatabaseEditError(objectId, null, GeodatabaseEditError.EditOperation.ADD, results[0][addIndex].getError(), this.table.tableIndex, tableName));
               }
            }

            for (FeatureEditResult result : results[1]) {
               if (!result.isSuccess()) {
                  errors.add(new GeodatabaseEditError(result.getObjectId(), result.getGlobalId(), GeodatabaseEditError.EditOperation.DELETE, result.getError(), this.table.tableIndex, tableName));
                  failedIds.add(result.getObjectId());
               } else {
                  succeededIds.add(result.getObjectId());
                  // Deletes and updates keep their ids, so the same id goes into both the
                  // succeeded and the new lists.
                  newIds.add(result.getObjectId());
               }
            }

            for (FeatureEditResult result : results[2]) {
               if (!result.isSuccess()) {
                  errors.add(new GeodatabaseEditError(result.getObjectId(), result.getGlobalId(), GeodatabaseEditError.EditOperation.UPDATE, result.getError(), this.table.tableIndex, tableName));
                  failedIds.add(result.getObjectId());
               } else {
                  succeededIds.add(result.getObjectId());
                  newIds.add(result.getObjectId());
               }
            }
         }
      } catch (InterruptedException e) {
         failedIds = this.table.collectFeatureIds(succeededIds, this.adds, this.updates, this.deletes);
         Thread.currentThread().interrupt();
      } catch (Exception e) {
         // The ids already recorded as succeeded are passed along with all three edit lists to
         // build the failed list, and the listener also gets onError.
         failedIds = this.table.collectFeatureIds(succeededIds, this.adds, this.updates, this.deletes);
         if (this.listener != null) {
            this.listener.onError(e);
         }
      } finally {
         this.table.acknowledgeFeatureEdits(this.requestId, succeededIds, newIds, failedIds);
         if (this.listener != null) {
            this.listener.onCallback(errors);
         }

      }

      return errors;
   }

   @Override
   public Object call() {
      return this.applyEdits();
   }
}
