/*
 * Downloads features for the table from its feature service and imports them into the local table,
 * as a Callable that yields null. Query parameters are built from the table's state: an optional
 * buffered envelope, the spatial reference, the out fields, and a where clause. In
 * ON_INTERACTION_CACHE mode the where clause joins the definition expression with an excluded-ids
 * clause. The query stream is imported into the table and closed in the finally block whenever one
 * was obtained. Cancellation is checked before and after the request and only sets the interrupt
 * flag.
 */
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.internal.tasks.ags.QueryStreamTask;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.tasks.SpatialRelationship;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.Callable;

class ServiceTableFeatureDownload implements Callable {
   final GeodatabaseFeatureServiceTable table;
   final double[] envelopeCoords;
   final long[] objectIds;

   ServiceTableFeatureDownload(GeodatabaseFeatureServiceTable table, double[] envelopeCoords, long[] objectIds) {
      this.table = table;
      this.envelopeCoords = envelopeCoords;
      this.objectIds = objectIds;
   }

   /**
    * Always returns null; cancellation sets the interrupt flag, other errors are printed and
    * rethrown as unchecked exceptions.
    */
   public Void queryFeatures() {
      InputStream stream = null;

      try {
         ServiceQueryParams params = new ServiceQueryParams();
         // When given, the array needs at least four values, passed in order to the Envelope
         // constructor; a null array leaves the query without geometry.
         if (this.envelopeCoords != null) {
            Envelope envelope = new Envelope(this.envelopeCoords[0], this.envelopeCoords[1], this.envelopeCoords[2], this.envelopeCoords[3]);
            params.setGeometry(this.table.bufferEnvelope(envelope));
         }

         if (this.table.spatialReference != null) {
            params.setOutSpatialReference(this.table.spatialReference);
            params.setInSpatialReference(this.table.spatialReference);
         }

         params.setSpatialRelationship(SpatialRelationship.INTERSECTS);
         // A null or empty field list falls back to "*", which requests every field.
         if (this.table.outFields != null && this.table.outFields.length > 0) {
            params.setOutFields(this.table.outFields);
         } else {
            params.setOutFields(new String[]{"*"});
         }

         String where = null;
         if (this.table.featureRequestMode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_CACHE) {
            where = this.table.buildExcludedIdsClause(this.objectIds);
         }

         // For definition expression POP > 100 and excluded-ids clause C, the where clause becomes
         // POP > 100 AND C. With neither, the where clause stays null.
         if (this.table.definitionExpression != null && !this.table.definitionExpression.isEmpty()) {
            if (where != null && !where.isEmpty()) {
               where = this.table.definitionExpression + " AND " + where;
            } else {
               where = this.table.definitionExpression;
            }
         }

         params.setWhere(where);
         String serviceUrl = this.table.getServiceUrl();
         if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
         }

         stream = (new QueryStreamTask(params, serviceUrl, this.table.credentials)).queryStream();
         // Checked again after the request, so an interrupt during the download stops the import.
         if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
         }

         // The third argument is true only in ON_INTERACTION_NO_CACHE mode.
         this.table.importFeaturesStream(stream, this.table.tableIndex, this.table.featureRequestMode == GeodatabaseFeatureServiceTable.FeatureRequestMode.ON_INTERACTION_NO_CACHE, false);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      } catch (InterruptedIOException e) {
         if (e.getCause() instanceof InterruptedException) {
            Thread.currentThread().interrupt();
         } else {
            throw new RuntimeException(e);
         }
      } catch (Exception e) {
         e.printStackTrace();
         throw new RuntimeException(e);
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

      }

      return null;
   }

   @Override
   public Object call() {
      return this.queryFeatures();
   }
}
