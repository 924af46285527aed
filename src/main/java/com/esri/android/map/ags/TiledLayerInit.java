package com.esri.android.map.ags;

/**
 * Initializes the layer when run by the service executor.
 */
class TiledLayerInit implements Runnable
{
	final ArcGISTiledMapServiceLayer layer;
    
	TiledLayerInit( ArcGISTiledMapServiceLayer layer )
    {
		this.layer = layer;
    }

    @Override
    public void run() {
        // Runs the whole initialization, including network requests, on the executor thread.
        layer.initLayer();
    }
}
