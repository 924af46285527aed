/*
 * Adapts a task's attachment-info result to a CallbackListener. onCompletion passes the array to
 * complete, which forwards it only when op is 1. Errors go to the callback's onError first and are
 * then logged as warnings under the "ArcGIS" tag.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

class AttachmentInfoListener implements TaskListener<AttachmentInfo[]> {
    final ArcGISFeatureLayer layer;
    final String label;
    final CallbackListener callback;

    AttachmentInfoListener(ArcGISFeatureLayer layer, String label, CallbackListener callback) {
        this.layer = layer;
        this.label = label;
        this.callback = callback;
    }

    public void complete(short op, AttachmentInfo[] results) {
        // Any other op value is dropped silently, so the callback receives neither a result nor an
        // error.
        if(op == 1) {
            this.callback.onCallback(results);
        }

    }

    @Override
    public void onCompletion(short op, AttachmentInfo[] obj) {
        this.complete(op, (AttachmentInfo[])obj);
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
        Log.w("ArcGIS", e);
    }
}
