/*
 * Forwards a one-level array of edit results from a task to the callback only when op is 1,
 * without touching the layer. Errors reach the callback's onError and are then logged as warnings.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;

class FeatureEditResultArrayListener implements TaskListener<FeatureEditResult[]> {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;

    FeatureEditResultArrayListener(ArcGISFeatureLayer layer, String label, CallbackListener callback) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
    }

    public void complete(short op, FeatureEditResult[] results) {
        // Other op values produce no callback at all.
        if(op == 1) {
            this.callback.onCallback(results);
        }

    }

    @Override
    public void onCompletion(short op, FeatureEditResult[] obj) {
        this.complete(op, (FeatureEditResult[])obj);
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        Log.w("ArcGIS", e);
    }
}
