/*
 * Runnable the five-argument constructor submits to the pool executor; run performs the layer's
 * initLayer there.
 */
package com.esri.android.map.ags;

class DynamicLayerPoolInit implements java.lang.Runnable {
    final ArcGISDynamicMapServiceLayer layer;
    DynamicLayerPoolInit(ArcGISDynamicMapServiceLayer layer) {
        super();
        this.layer = layer;
    }


    @Override
    public void run() {
        this.layer.initLayer();
    }
}
