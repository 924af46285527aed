/*
 * Holds one RasterizedGeometry2D reference that package code stores with the setter and reads back
 * through the getter.
 */
package com.esri.core.geometry;

/**
 * {@exclude}
 */
class GeometryAccelerators
{
	/**
	 * Stays null until setRasterizedGeometry runs, so the getter returns null before that.
	 */
	private RasterizedGeometry2D __rasterizedGeometry;
	
	void setRasterizedGeometry(RasterizedGeometry2D rasterizedGeometry) {
		__rasterizedGeometry = rasterizedGeometry;
	}

	public RasterizedGeometry2D getRasterizedGeometry() {
		return __rasterizedGeometry;
	}
}
