// Stand-in for the ArcGIS runtime's com.esri.core.internal.tasks.xml.wms.WmsServiceInfo: what a
// WMS capabilities document says about the service (version, title, GetMap URL, image formats,
// layer tree and the bounds of the root layer).
package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WmsServiceInfo {

	private String version;
	private String name;
	private String title;
	private String abstractText;
	private String mapUrl;
	private final List<String> imageFormats = new ArrayList<String>();
	private final List<WmsLayer> layers = new ArrayList<WmsLayer>();
	private WmsBounds bounds;

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAbstract() { return abstractText; }
	public void setAbstract(String abstractText) { this.abstractText = abstractText; }
	public String getMapUrl() { return mapUrl; }
	public void setMapUrl(String mapUrl) { this.mapUrl = mapUrl; }

	public void addFormat(String format) {
		if (!imageFormats.contains(format)) {
			imageFormats.add(format);
		}
	}

	public List<String> getImageFormats() { return imageFormats; }

	public void addLayer(WmsLayer layer) { layers.add(layer); }

	public List<WmsLayer> getLayers() { return layers; }

	public List<WmsLayer> getRootLayers() { return layers; }

	/** The service has no flat layer list apart from its tree, so null. */
	public List<WmsLayer> getFlatLayers() { return null; }

	public WmsBounds getBounds() { return bounds; }

	public void setBounds(WmsBounds bounds) { this.bounds = bounds; }

	/** The CRS codes of the root layers, in document order. */
	public Set<String> getSrsCodes() {
		Set<String> codes = new LinkedHashSet<String>();
		for (WmsLayer l : layers) {
			codes.addAll(l.getCrsCodes());
		}
		return codes;
	}

	public SpatialReference getSpatialReference() {
		int wkid = bounds == null ? -1 : WmsBounds.getWkid(bounds.getCrs());
		return wkid > 0 ? SpatialReference.create(wkid) : null;
	}

	/** The bounds' envelope in x, y order. */
	public Envelope getExtent() {
		if (bounds == null || bounds.getEnvelope() == null) {
			return null;
		}
		return WmsBounds.needsAxisFlip(version, bounds.getCrs()) ? WmsBounds.flipAxes(bounds.getEnvelope())
				: bounds.getEnvelope();
	}

	/**
	 * The extent of a layer (or the first of its descendants that has one) in the given CRS: a
	 * bounding box given in it, else the geographic box projected into sr.
	 */
	public Envelope getLayerExtent(WmsLayer layer, String srs, SpatialReference sr, String wmsVersion) {
		if (layer == null) {
			return null;
		}
		int wkid = WmsBounds.getWkid(srs);
		for (WmsBounds b : layer.getBoundingBoxes()) {
			if (WmsBounds.getWkid(b.getCrs()) == wkid && b.getEnvelope() != null) {
				return WmsBounds.needsAxisFlip(wmsVersion, b.getCrs()) ? WmsBounds.flipAxes(b.getEnvelope())
						: b.getEnvelope();
			}
		}
		WmsBounds geo = layer.getExGeographicBoundingBox() != null ? layer.getExGeographicBoundingBox()
				: layer.getLatLonBoundingBox();
		if (geo != null && geo.getEnvelope() != null && sr != null) {
			return (Envelope) GeometryEngine.project(geo.getEnvelope(), SpatialReference.create(4326), sr);
		}
		for (WmsLayer child : layer.getChildLayers()) {
			Envelope e = getLayerExtent(child, srs, sr, wmsVersion);
			if (e != null) {
				return e;
			}
		}
		return null;
	}
}
