// Stand-in for the ArcGIS runtime's com.esri.core.ags.TileInfo: a tiled service's tiling scheme
// as its REST "tileInfo" JSON gives it (rows, cols, dpi, origin, spatialReference, lods).
package com.esri.core.ags;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class TileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int rows;
	private int cols;
	private int dpi;
	private Point origin;
	private SpatialReference spatialReference;
	private final List<LOD> lods = new ArrayList<LOD>();

	public static TileInfo fromJson(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		TileInfo info = new TileInfo();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("rows".equals(name)) {
				info.rows = parser.getIntValue();
			} else if ("cols".equals(name)) {
				info.cols = parser.getIntValue();
			} else if ("dpi".equals(name)) {
				info.dpi = parser.getIntValue();
			} else if ("origin".equals(name)) {
				info.origin = readPoint(parser);
			} else if ("spatialReference".equals(name)) {
				info.spatialReference = SpatialReference.fromJson(parser);
			} else if ("lods".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					info.lods.add(readLod(parser));
				}
			} else {
				parser.skipChildren();
			}
		}
		return info;
	}

	private static Point readPoint(JsonParser parser) throws IOException {
		double x = Double.NaN, y = Double.NaN;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("x".equals(name)) {
				x = parser.getDoubleValue();
			} else if ("y".equals(name)) {
				y = parser.getDoubleValue();
			} else {
				parser.skipChildren();
			}
		}
		return new Point(x, y);
	}

	private static LOD readLod(JsonParser parser) throws IOException {
		int level = 0;
		double resolution = Double.NaN, scale = Double.NaN;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("level".equals(name)) {
				level = parser.getIntValue();
			} else if ("resolution".equals(name)) {
				resolution = parser.getDoubleValue();
			} else if ("scale".equals(name)) {
				scale = parser.getDoubleValue();
			} else {
				parser.skipChildren();
			}
		}
		return new LOD(level, resolution, scale);
	}

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}

	public int getDPI() {
		return dpi;
	}

	public Point getOrigin() {
		return origin;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public List<LOD> getLODs() {
		return Collections.unmodifiableList(lods);
	}
}
