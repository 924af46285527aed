/*
 * Queries the layer's locally held features identified by gid and reports the matches through the
 * callback as a FeatureSet. The native call turns the query's object ids and optional geometry
 * into matching object ids. Each id is then looked up as a Graphic on the layer, and the graphics
 * found are wrapped with the layer's spatial reference. A layer that is not initialized, or any
 * exception, is reported through onError instead.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.ags.query.Query;

import java.util.ArrayList;
import java.util.List;

class CachedFeaturesQuery implements Runnable {
    final ArcGISFeatureLayer layer;
    final long gid;
    final Query query;
    final CallbackListener callback;

    CachedFeaturesQuery(ArcGISFeatureLayer layer, long gid, Query query, CallbackListener callback) {
        this.layer = layer;
        this.gid = gid;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        FeatureSet fs = null;

        try {
            if(this.layer.isInitialized()) {
                List fields = new ArrayList();
                if(this.layer.options.outFields != null) {
                    String[] outFields = this.layer.options.outFields;
                    int count = outFields.length;

                    for(int index = 0; index < count; ++index) {
                        String field = outFields[index];
                        if(field != null && field.equals("*")) {
                            fields = null;
                            break;
                        }

                        fields.add(field);
                    }
                }

                // The geometry is converted to an Esri shape only when present; a query without
                // geometry passes null to the native call.
                int[] ids = this.layer.nativeQueryFeaturesGID(this.gid, this.query.getObjectIds(), this.query.getGeometry() == null?null: GeometryEngine.geometryToEsriShape(this.query.getGeometry()), this.layer.getObjectIdField());
                if(ids != null && ids.length > 0) {
                    List graphics = new ArrayList();
                    int[] idArray = ids;
                    int idCount = ids.length;

                    for(int i = 0; i < idCount; ++i) {
                        int oid = idArray[i];
                        Graphic gr = this.layer.getGraphic(oid);
                        // Ids with no graphic on the layer are skipped, so the set can hold fewer
                        // graphics than ids returned.
                        if(gr != null) {
                            graphics.add(gr);
                        }
                    }

                    // fs stays null when no ids matched or none had a graphic, so onCallback then
                    // receives null rather than an empty set.
                    if(!graphics.isEmpty()) {
                        fs = new FeatureSet();
                        fs.setSpatialReference(this.layer.getSpatialReference());
                        fs.setGraphics((Graphic[])graphics.toArray(new Graphic[0]));
                    }
                }

                this.callback.onCallback(fs);
            } else {
                this.callback.onError(new UnsupportedOperationException("Layer is not initialized."));
            }
        } catch (Exception e) {
            Log.e("ArcGIS", "query Cached Features Failed.", e);
            this.callback.onError(e);
        }

    }
}
