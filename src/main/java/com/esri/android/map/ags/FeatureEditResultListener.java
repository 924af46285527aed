/*
 * Raw TaskListener that casts the completed object to a single FeatureEditResult and forwards it
 * only when op is 1. Errors go to the callback, then to the log.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;

class FeatureEditResultListener implements TaskListener {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;

    FeatureEditResultListener(ArcGISFeatureLayer layer, String label, CallbackListener callback) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
    }

    public void complete(short op, FeatureEditResult result) {
        if(op == 1) {
            this.callback.onCallback(result);
        }

    }

    @Override
    public void onCompletion(short op, Object obj) {
        // An object of another type throws ClassCastException here rather than reaching onError.
        this.complete(op, (FeatureEditResult)obj);
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        Log.w("ArcGIS", e);
    }
}
