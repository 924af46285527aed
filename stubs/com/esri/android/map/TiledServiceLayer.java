// Stand-in for the ArcGIS runtime's com.esri.android.map.TiledServiceLayer: a layer whose tiles
// come from a service through getTile(level, col, row). It keeps the tiling scheme and hands it,
// with the layer's spatial reference and full extent, to the stand-in native runtime.
package com.esri.android.map;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

public abstract class TiledServiceLayer extends TiledLayer {

	/** The tiling scheme: origin, the scale and resolution of each level, dpi and tile size. */
	public static class TileInfo {
		private final Point origin;
		private final double[] scales;
		private final double[] resolutions;
		private final int levels;
		private final int dpi;
		private final int tileWidth;
		private final int tileHeight;

		public TileInfo(Point origin, double[] scales, double[] resolutions, int levels, int dpi,
				int tileWidth, int tileHeight) {
			this.origin = origin;
			this.scales = scales;
			this.resolutions = resolutions;
			this.levels = levels;
			this.dpi = dpi;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
		}

		public Point getOrigin() {
			return origin;
		}

		public double[] getScales() {
			return scales;
		}

		public double[] getResolutions() {
			return resolutions;
		}

		public int getLevels() {
			return levels;
		}

		public int getDPI() {
			return dpi;
		}

		public int getTileWidth() {
			return tileWidth;
		}

		public int getTileHeight() {
			return tileHeight;
		}
	}

	private TileInfo tileInfo;

	/** Set by the Bing Maps layer, whose tiles carry Bing's logo requirement. */
	protected boolean isBingMap;

	public TiledServiceLayer(String url) {
		super(url, true);
	}

	protected TiledServiceLayer(boolean createNativeHandle) {
		super(null, createNativeHandle);
	}

	/** Fetches the encoded image of one tile. */
	protected abstract byte[] getTile(int level, int col, int row) throws Exception;

	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	public TileInfo getTileInfo() {
		return tileInfo;
	}

	protected void setTileInfo(TileInfo tileInfo) {
		this.tileInfo = tileInfo;
	}

	/** Drops the tiles fetched so far, so that they are fetched again. */
	public void clearTiles() {
		if (nativeHandle != 0) {
			nativeClearTiles(nativeHandle);
		}
	}

	/**
	 * Hands the tiling scheme, spatial reference and full extent to the native layer; the layer is
	 * INITIALIZED when that succeeds, else it fails with -1002 as the dynamic layers do.
	 */
	@Override
	protected void initLayer() {
		SpatialReference sr = getDefaultSpatialReference();
		Envelope env = getFullExtent();
		TileInfo ti = tileInfo;
		if (sr == null || ti == null || env == null || env.isEmpty() || ti.getOrigin() == null
				|| !nativeInitialize(nativeHandle, sr.getID(), sr.getText(), env.getXMin(), env.getYMin(),
						env.getXMax(), env.getYMax(), ti.getOrigin().getX(), ti.getOrigin().getY(),
						ti.getScales(), ti.getResolutions(), ti.getDPI(), ti.getTileWidth(), ti.getTileHeight())) {
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
		} else {
			changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
		}
	}

	native long nativeCreateLayer();

	native boolean nativeInitialize(long handle, int wkid, String wkt, double xmin, double ymin,
			double xmax, double ymax, double originX, double originY, double[] scales,
			double[] resolutions, int dpi, int tileWidth, int tileHeight);

	native void nativeClearTiles(long handle);
}
