/*
 * Runnable the drawing-info constructor submits to the service executor; run performs the layer's
 * initLayer there.
 */
package com.esri.android.map.ags;

class DynamicLayerServiceInit implements java.lang.Runnable {
    final ArcGISDynamicMapServiceLayer layer;
    DynamicLayerServiceInit(ArcGISDynamicMapServiceLayer layer) {
        super();
        this.layer = layer;
    }


    @Override
    public void run() {
        this.layer.initLayer();
    }
}
