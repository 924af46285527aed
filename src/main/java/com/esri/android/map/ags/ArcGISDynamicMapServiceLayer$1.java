package com.esri.android.map.ags;

/**
 * Runs initLayer on the pool executor thread, off the constructing thread.
 */
class ArcGISDynamicMapServiceLayer$1 implements java.lang.Runnable {
    final ArcGISDynamicMapServiceLayer layer;
    ArcGISDynamicMapServiceLayer$1(ArcGISDynamicMapServiceLayer dynamicLayer1) {
        super();
        this.layer = dynamicLayer1;
    }


    @Override
    public void run() {
        this.layer.initLayer();
    }
}
