// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wmts.WmtsTileRequest: one
// WMTS GetTile request, either key-value pairs or a RESTful URL template filled in.
package com.esri.core.internal.tasks.xml.wmts;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class WmtsTileRequest {

	private final String layer;
	private final String template;
	private final String style;
	private final String format;
	private final String tileMatrixSet;
	private final String tileMatrix;
	private final int row;
	private final int col;
	private boolean urlEncoded;

	/** A key-value-pair request. */
	public WmtsTileRequest(String layer, String style, String format, String tileMatrixSet, String tileMatrix,
			int row, int col) {
		this.layer = layer;
		this.template = null;
		this.style = style;
		this.format = format;
		this.tileMatrixSet = tileMatrixSet;
		this.tileMatrix = tileMatrix;
		this.row = row;
		this.col = col;
	}

	/** A RESTful request through a ResourceURL template. */
	public WmtsTileRequest(String template, String style, String tileMatrixSet, String tileMatrix, int row,
			int col) {
		this.layer = null;
		this.template = template;
		this.style = style;
		this.format = null;
		this.tileMatrixSet = tileMatrixSet;
		this.tileMatrix = tileMatrix;
		this.row = row;
		this.col = col;
	}

	public void setUrlEncoded(boolean urlEncoded) {
		this.urlEncoded = urlEncoded;
	}

	public boolean isRest() {
		return template != null;
	}

	/** The template with its fields filled in (RESTful requests). */
	public String toUrl() {
		return template.replace("{Style}", value(style)).replace("{TileMatrixSet}", value(tileMatrixSet))
				.replace("{TileMatrix}", value(tileMatrix)).replace("{TileRow}", Integer.toString(row))
				.replace("{TileCol}", Integer.toString(col));
	}

	/** The GetTile parameters (key-value-pair requests). */
	public Map<String, String> toParams() {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("SERVICE", "WMTS");
		p.put("REQUEST", "GetTile");
		p.put("VERSION", "1.0.0");
		p.put("LAYER", layer);
		p.put("STYLE", style == null ? "" : style);
		p.put("FORMAT", format);
		p.put("TILEMATRIXSET", tileMatrixSet);
		p.put("TILEMATRIX", tileMatrix);
		p.put("TILEROW", Integer.toString(row));
		p.put("TILECOL", Integer.toString(col));
		return p;
	}

	private String value(String v) {
		if (v == null) {
			return "";
		}
		if (!urlEncoded) {
			return v;
		}
		try {
			return URLEncoder.encode(v, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return v;
		}
	}
}
