/*
 * Queries the locally held features identified by gid and hands the matching object ids, as the
 * native call's int array, to the callback. A layer that is not initialized, or any exception,
 * goes to onError instead.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.query.Query;

import java.util.ArrayList;
import java.util.List;

class CachedObjectIdsQuery implements Runnable {
    final ArcGISFeatureLayer layer;
    final long gid;
    final Query query;
    final CallbackListener callback;

    CachedObjectIdsQuery(ArcGISFeatureLayer layer, long gid, Query query, CallbackListener callback) {
        this.layer = layer;
        this.gid = gid;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if(this.layer.isInitialized()) {
                List fields;
                if(this.layer.objectIdFieldName != null && this.layer.objectIdFieldName.length() > 0) {
                    fields = new ArrayList();
                    fields.add(this.layer.objectIdFieldName);
                }

                // A query without geometry passes null. The array is delivered without checks, so
                // whatever the native call returns reaches the callback, including null or an
                // empty array.
                int[] objectIds = this.layer.nativeQueryOIDs(this.gid, this.query.getObjectIds(), this.query.getGeometry() == null?null: GeometryEngine.geometryToEsriShape(this.query.getGeometry()), this.layer.getObjectIdField());
                this.callback.onCallback(objectIds);
            } else {
                this.callback.onError(new UnsupportedOperationException("Layer is not initialized."));
            }
        } catch (Exception e) {
            Log.e("ArcGIS", "query Cached FeaturesID Failed.", e);
            this.callback.onError(e);
        }

    }
}
