/*
 * Runnable that only calls the layer's initLayer, so initialization happens on whichever thread or
 * executor runs it.
 */
package com.esri.android.map.ags;

class InitLayerRunnable implements Runnable {
    final ArcGISFeatureLayer layer;

    InitLayerRunnable(ArcGISFeatureLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        this.layer.initLayer();
    }
}
