// Stand-in for the ArcGIS runtime's com.esri.android.map.TiledLayer: the base of layers drawn
// from tiles (local tile packages and tiled services). Its native side is the stand-in runtime
// library; it holds the layer's state and draws nothing.
package com.esri.android.map;

public abstract class TiledLayer extends Layer {

	/** Tiles are rendered at no more than this many pixels per inch. */
	public static float maxRenderDpi = 96f;

	private String cachePath;

	protected TiledLayer(String url, boolean createNativeHandle) {
		super(createNativeHandle);
		setUrl(url);
	}

	/** Sets the file the map keeps fetched tiles in. */
	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public String getCachePath() {
		return cachePath;
	}
}
