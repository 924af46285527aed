// Stand-in for the ArcGIS runtime's com.esri.core.ags.LOD: one level of detail of a tiling
// scheme ({"level":n,"resolution":r,"scale":s} in a service's tileInfo.lods).
package com.esri.core.ags;

import java.io.Serializable;

public class LOD implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int level;
	private final double resolution;
	private final double scale;

	public LOD(int level, double resolution, double scale) {
		this.level = level;
		this.resolution = resolution;
		this.scale = scale;
	}

	/** The level as the tile matrix identifier WMTS uses for it. */
	public String getLevelValue() {
		return Integer.toString(level);
	}

	public double getResolution() {
		return resolution;
	}

	public double getScale() {
		return scale;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LOD)) {
			return false;
		}
		LOD l = (LOD) o;
		return l.level == level && l.resolution == resolution && l.scale == scale;
	}

	@Override
	public int hashCode() {
		return level * 31 + Double.valueOf(scale).hashCode();
	}
}
