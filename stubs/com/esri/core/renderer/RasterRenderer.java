// Stand-in for the ArcGIS runtime's com.esri.core.renderer.RasterRenderer: a renderer for raster
// layers (ColormapRenderer, HillshadeRenderer), handed to the raster layer as JSON.
package com.esri.core.renderer;

import java.io.IOException;
public interface RasterRenderer {

	String toJson() throws IOException;
}
