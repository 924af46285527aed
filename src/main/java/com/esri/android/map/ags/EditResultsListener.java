/*
 * Receives two-level edit results from a task and acts only when op is 1. First the layer applies
 * them to the graphics that were added, updated and deleted, then the same results go to the
 * callback. Errors go to the callback and are then logged.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;

class EditResultsListener implements TaskListener<FeatureEditResult[][]> {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;
    final Graphic[] addedGraphics;
    final Graphic[] updatedGraphics;
    final Graphic[] deletedGraphics;

    EditResultsListener(ArcGISFeatureLayer layer, String label, CallbackListener callback, Graphic[] addedGraphics, Graphic[] updatedGraphics, Graphic[] deletedGraphics) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
        this.addedGraphics = addedGraphics;
        this.updatedGraphics = updatedGraphics;
        this.deletedGraphics = deletedGraphics;
    }

    public void complete(short op, FeatureEditResult[][] results) {
        if(op == 1) {
            // applyEditResults runs before onCallback, so the layer's graphics already reflect the
            // results when the caller sees them; the callback is handed to it as well.
            this.layer.applyEditResults(this.addedGraphics, this.updatedGraphics, this.deletedGraphics, results, this.callback);
            this.callback.onCallback(results);
        }

    }

    @Override
    public void onCompletion(short op, FeatureEditResult[][] obj) {
        this.complete(op, (FeatureEditResult[][])obj);
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        Log.w("ArcGIS", e);
    }
}
