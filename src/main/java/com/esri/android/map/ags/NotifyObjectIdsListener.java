/*
 * Receives a FeatureSet from a task and acts only when op is 1. The layer fills in field
 * information, then the set and the callback are passed to the layer's notifyObjectIds rather than
 * the callback being called here. Errors go to the callback and are then logged.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class NotifyObjectIdsListener implements TaskListener {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;

    NotifyObjectIdsListener(ArcGISFeatureLayer layer, String label, CallbackListener callback) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
    }

    public void complete(short op, FeatureSet fs) {
        if(op == 1) {
            this.layer.fillFieldsFromService(fs);
            this.layer.notifyObjectIds(this.callback, fs);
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
