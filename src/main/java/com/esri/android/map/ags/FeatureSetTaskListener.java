/*
 * Passes a query's FeatureSet from a task to the callback only when op is 1, after the layer fills
 * in field information through fillFieldsFromService. Errors go to the callback and are then
 * logged.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class FeatureSetTaskListener implements TaskListener {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;

    FeatureSetTaskListener(ArcGISFeatureLayer layer, String label, CallbackListener callback) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
    }

    public void complete(short op, FeatureSet fs) {
        if(op == 1) {
            // Filling runs first, so whatever fillFieldsFromService changes on the set is in place
            // before the callback runs.
            this.layer.fillFieldsFromService(fs);
            this.callback.onCallback(fs);
        }

    }

    @Override
    public void onCompletion(short op, Object obj) {
        this.complete(op, (FeatureSet)obj);
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        Log.w("ArcGIS", e);
    }
}
