// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsGetMapParameters: a WMS
// GetMap request for some layers over an extent at an image size.
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.geometry.Envelope;

import java.util.Map;

public class WmsGetMapParameters extends WmsRequestParameters {

	private static final long serialVersionUID = 1L;

	private final String[] layers;
	private final String srs;
	private final Envelope extent;
	private final int width;
	private final int height;
	private final String format;
	private final boolean transparent;

	public WmsGetMapParameters(String version, String[] layers, String srs, Envelope extent, int width,
			int height, String format, boolean transparent) {
		super("GetMap");
		setVersion(version);
		this.layers = layers;
		this.srs = srs;
		this.extent = extent;
		this.width = width;
		this.height = height;
		this.format = format;
		this.transparent = transparent;
	}

	@Override
	public boolean validate() {
		return layers != null && layers.length > 0 && extent != null && width > 0 && height > 0;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = super.generateRequestParams();
		StringBuilder names = new StringBuilder();
		StringBuilder styles = new StringBuilder();
		for (int i = 0; layers != null && i < layers.length; i++) {
			names.append(i > 0 ? "," : "").append(layers[i]);
			styles.append(i > 0 ? "," : "");
		}
		params.put("LAYERS", names.toString());
		params.put("STYLES", styles.toString());
		boolean v130 = "1.3.0".equals(getVersion());
		if (srs != null) {
			params.put(v130 ? "CRS" : "SRS", srs);
		}
		Envelope e = WmsBounds.isAxisOrderSwapped(getVersion(), srs) ? WmsBounds.flipAxes(extent) : extent;
		params.put("BBOX", e.getXMin() + "," + e.getYMin() + "," + e.getXMax() + "," + e.getYMax());
		params.put("WIDTH", Integer.toString(width));
		params.put("HEIGHT", Integer.toString(height));
		params.put("FORMAT", format != null ? format : "image/png");
		params.put("TRANSPARENT", transparent ? "TRUE" : "FALSE");
		return params;
	}
}
