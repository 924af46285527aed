/*
 * Applies a query's FeatureSet to the layer, then relays it to an optional outer callback. One
 * update mode is picked by precedence: a selection method, then replacing graphics, then
 * appending, otherwise syncing; skipUpdate bypasses all four. It also records on the layer whether
 * the result exceeded the transfer limit, and sets the shared refreshed flag that refreshers clear
 * before querying.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.core.geometry.Envelope;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

import java.util.concurrent.atomic.AtomicBoolean;

class FeatureSetCallback implements CallbackListener {
    final ArcGISFeatureLayer layer;
    final CallbackListener<FeatureSet> callback;
    final Envelope envelope;
    final ArcGISFeatureLayer.SELECTION_METHOD selectionMethod;
    final boolean replaceGraphics;
    final boolean appendGraphics;
    final boolean skipUpdate;
    boolean active;
    final AtomicBoolean refreshed;

    /**
     * Used for selection queries; the envelope is null and appending is off.
     */
    FeatureSetCallback(ArcGISFeatureLayer layer, CallbackListener<FeatureSet> callback, ArcGISFeatureLayer.SELECTION_METHOD selectionMethod, AtomicBoolean refreshed, boolean replaceGraphics, boolean skipUpdate) {
        this.layer = layer;
        this.active = true;
        this.callback = callback;
        this.envelope = null;
        this.selectionMethod = selectionMethod;
        this.refreshed = refreshed;
        this.appendGraphics = false;
        this.replaceGraphics = replaceGraphics;
        this.skipUpdate = skipUpdate;
    }

    /**
     * Used for extent or plain queries; the selection method is null, so the replace, append or
     * sync modes decide.
     */
    FeatureSetCallback(ArcGISFeatureLayer layer, CallbackListener<FeatureSet> callback, Envelope envelope, boolean appendGraphics, AtomicBoolean refreshed, boolean replaceGraphics, boolean skipUpdate) {
        this.layer = layer;
        this.active = true;
        this.callback = callback;
        this.envelope = envelope;
        this.selectionMethod = null;
        this.appendGraphics = appendGraphics;
        this.refreshed = refreshed;
        this.replaceGraphics = replaceGraphics;
        this.skipUpdate = skipUpdate;
    }

    public void onFeatureSet(FeatureSet featureSet) {
        // An interrupted thread skips all layer updates and the refreshed flag, but the outer
        // callback below still receives the set.
        if(!Thread.currentThread().isInterrupted()) {
            try {
                boolean exceeded = featureSet.isExceededTransferLimit();
                // Stored before any update, so ExtentRefresher's coverage test sees the value from
                // the latest result.
                this.layer.lastQueryExceededTransferLimit = exceeded;
                if(!this.skipUpdate) {
                    if(this.selectionMethod != null) {
                        this.layer.applySelection(featureSet, this.selectionMethod);
                    } else if(this.replaceGraphics) {
                        this.layer.updateGraphicsLocal(featureSet != null?featureSet.getGraphics():null);
                    } else if(this.appendGraphics) {
                        this.layer.addNewGraphics(featureSet != null?featureSet.getGraphics():null);
                    } else {
                        this.layer.syncGraphics(featureSet);
                    }
                }

                // refreshed is set even when skipUpdate is true, but only after the update has
                // succeeded.
                if(this.refreshed != null) {
                    this.refreshed.getAndSet(true);
                }
            } catch (Exception e) {
                // A failing update is reported through onError, and because the code below still
                // runs, the outer callback then also gets onCallback with the same set.
                this.onError(e);
            }
        }

        if(this.callback != null) {
            this.callback.onCallback(featureSet);
        }

    }

    @Override
    public void onCallback(Object obj) {
        this.onFeatureSet((FeatureSet)obj);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ArcGIS", "ArcGISFeatureLayer.FeatureSetCallback.onError", e);
        if(this.callback != null) {
            this.callback.onError(e);
        } else {
            Log.e("ArcGIS", "FeatureSetCallback.onError", e);
        }

    }
}
