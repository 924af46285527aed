// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsLayer: one Layer
// element of a WMS capabilities document. WmsCapabilitiesHandler hands it the elements and text
// inside it; it keeps the name, title, CRS codes, bounding boxes, legend URL and child layers.
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class WmsLayer {

	private String name;
	private String title;
	private String legendUrl;
	private final List<String> crsCodes = new ArrayList<String>();
	private final List<WmsBounds> boundingBoxes = new ArrayList<WmsBounds>();
	private WmsBounds exGeographicBoundingBox;
	private WmsBounds latLonBoundingBox;
	private final List<WmsLayer> childLayers = new ArrayList<WmsLayer>();
	private SpatialReference spatialReference;
	private Envelope extent;

	private final StringBuilder text = new StringBuilder();
	private final List<String> open = new ArrayList<String>();
	private double[] geoBox;

	public void addChildLayer(WmsLayer child) {
		childLayers.add(child);
	}

	public void startElement(String element, Attributes attributes) {
		open.add(element);
		text.setLength(0);
		if ("BoundingBox".equals(element)) {
			WmsBounds b = new WmsBounds();
			String crs = attributes.getValue("CRS");
			b.setCrs(crs != null ? crs : attributes.getValue("SRS"));
			b.setEnvelope(box(attributes));
			boundingBoxes.add(b);
		} else if ("LatLonBoundingBox".equals(element)) {
			latLonBoundingBox = new WmsBounds();
			latLonBoundingBox.setCrs(WmsBounds.WGS84_CRS);
			latLonBoundingBox.setEnvelope(box(attributes));
		} else if ("EX_GeographicBoundingBox".equals(element)) {
			geoBox = new double[4];
		} else if ("OnlineResource".equals(element) && open.contains("LegendURL") && legendUrl == null) {
			legendUrl = attributes.getValue("xlink:href");
			if (legendUrl == null) {
				legendUrl = attributes.getValue("http://www.w3.org/1999/xlink", "href");
			}
		}
	}

	private static Envelope box(Attributes a) {
		try {
			return new Envelope(Double.parseDouble(a.getValue("minx")), Double.parseDouble(a.getValue("miny")),
					Double.parseDouble(a.getValue("maxx")), Double.parseDouble(a.getValue("maxy")));
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void appendCharacters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	public void endElement(String element) {
		String value = text.toString().trim();
		text.setLength(0);
		String parent = open.size() > 1 ? open.get(open.size() - 2) : null;
		if (!open.isEmpty()) {
			open.remove(open.size() - 1);
		}
		if (parent != null && !"Layer".equals(parent) && ("Name".equals(element) || "Title".equals(element))) {
			return; // names and titles of styles and other nested elements
		}
		if ("Name".equals(element)) {
			name = value;
		} else if ("Title".equals(element)) {
			title = value;
		} else if (("CRS".equals(element) || "SRS".equals(element)) && value.length() > 0) {
			for (String code : value.split("\\s+")) {
				if (!crsCodes.contains(code)) {
					crsCodes.add(code);
				}
			}
		} else if (geoBox != null) {
			try {
				if ("westBoundLongitude".equals(element)) {
					geoBox[0] = Double.parseDouble(value);
				} else if ("southBoundLatitude".equals(element)) {
					geoBox[1] = Double.parseDouble(value);
				} else if ("eastBoundLongitude".equals(element)) {
					geoBox[2] = Double.parseDouble(value);
				} else if ("northBoundLatitude".equals(element)) {
					geoBox[3] = Double.parseDouble(value);
				}
			} catch (NumberFormatException ignored) {
				// left at 0
			}
			if ("EX_GeographicBoundingBox".equals(element)) {
				exGeographicBoundingBox = new WmsBounds();
				exGeographicBoundingBox.setCrs(WmsBounds.WGS84_CRS);
				exGeographicBoundingBox.setEnvelope(new Envelope(geoBox[0], geoBox[1], geoBox[2], geoBox[3]));
				geoBox = null;
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getLegendUrl() {
		return legendUrl;
	}

	/** The CRS codes listed in this Layer element. */
	public List<String> getCrsCodes() {
		return crsCodes;
	}

	public List<WmsBounds> getBoundingBoxes() {
		return boundingBoxes;
	}

	public WmsBounds getExGeographicBoundingBox() {
		return exGeographicBoundingBox;
	}

	public WmsBounds getLatLonBoundingBox() {
		return latLonBoundingBox;
	}

	public List<WmsLayer> getChildLayers() {
		return childLayers;
	}

	public List<WmsLayer> getSubLayers() {
		return childLayers;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	public Envelope getExtent() {
		return extent;
	}

	public void setExtent(Envelope extent) {
		this.extent = extent;
	}
}
